/*
 * Declares an empty final class with no fields or methods.
 */
package com.github.ralmelia.spider.merge.remote;

public final class RemoteUtils {
}
