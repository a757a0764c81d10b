/*
 * Keeps a shared QrLoginHelper in a volatile, reassignable field that all threads see.
 */
package com.github.ralmelia.spider.merge.callback;

// Holds the shared QrLoginHelper instance
final class QrLoginHolder {
    static volatile QrLoginHelper instance = new QrLoginHelper();
}
