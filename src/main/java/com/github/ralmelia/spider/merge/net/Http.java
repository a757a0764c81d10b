package com.github.ralmelia.spider.merge.net;

import com.github.ralmelia.spider.merge.tls.HttpClient;

/**
 * The name several spiders call the library's HTTP helper by (Http.get, Http.request, ...): the same static members
 * as tls.HttpClient, which holds them.
 */
public class Http extends HttpClient {
}
