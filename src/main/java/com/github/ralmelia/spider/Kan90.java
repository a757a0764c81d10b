/*
 * A Spider subclass with one public static int; reading that field makes the class load and
 * initialise.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/** The Kan90 spider is not in this tree: only the static field the play-URL tasks read (to load the class) is written here. */
public class Kan90 extends Spider {

    public static int flag;
}
