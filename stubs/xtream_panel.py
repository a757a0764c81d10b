#!/usr/bin/env python3
"""Stand-in for an Xtream Codes panel (the IPTV server XtreamCode reads): a small working replacement that serves the
accounts, categories and streams of xtream.json through player_api.php, answering each request from its query.

Run: python3 stubs/xtream_panel.py [port]   (default 8089, loopback only)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "xtream.json")))


def answer(path, query):
    if path != "/player_api.php":
        return 404, {"error": "not found"}
    user = query.get("username", [""])[0]
    if DATA["accounts"].get(user) != query.get("password", [None])[0]:
        return 401, {"user_info": {"auth": 0}}
    action = query.get("action", [""])[0]
    kind, _, what = action.partition("_")[2].partition("_")
    if action.startswith("get_") and kind in DATA and what in ("categories", "streams"):
        items = DATA[kind][what]
        category = query.get("category_id", [None])[0]
        if what == "streams" and category:
            items = [s for s in items if s["category_id"] == category]
        return 200, items
    return 200, {"user_info": {"username": user, "auth": 1, "status": "Active"}}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        code, body = answer(url.path, parse_qs(url.query, keep_blank_values=True))
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler).serve_forever()
