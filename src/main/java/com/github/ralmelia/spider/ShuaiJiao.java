/*
 * A Spider subclass whose only member is a public static int; reading it loads and initialises the
 * class.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/** The ShuaiJiao spider is not in this tree: only the static field ValidatedStringCallable reads (to load the class) is written here. */
public class ShuaiJiao extends Spider {

    public static int state;
}
