/*
 * A Spider subclass with three public static ints. Reading any of them loads and initialises the
 * class, and the class holds no other state.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/** The Xxzn spider is not in this tree: only the static field the play-URL tasks read (to load the class) is written here. */
public class Xxzn extends Spider {

    public static int flag;
    // the same load trigger, under the names the other play-URL tasks read
    public static int state;
    public static int initFlag;
}
