#!/usr/bin/env python3
"""Stand-in for the app's backend, which can't be reached here. It serves this folder's data files:

  POST general/getblooddata/  (form field api_data)  the categories and articles that insights.json
                              holds for that api_data, as {"code": 1, "cat_list": [...]}; {"code": 0}
                              when it holds none. Image paths are answered as URLs of this server.
  POST general/bloodappinit/  (form fields version, pkg)  config.json, the start-up config;
                              with --maintenance MSG it answers is_maintance 1 with that message.
  GET  images/NAME            an image from images/.

Run: python3 stubs/backend/server.py [--port 8090] [--maintenance MSG], then start the app with
-Dapi.base.url=http://127.0.0.1:8090/ (see README.md).
"""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))


def load(name):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        return json.load(f)


class Backend(BaseHTTPRequestHandler):
    maintenance = None

    def reply(self, status, body, kind="application/json"):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}
        if self.path.strip("/") == "general/getblooddata":
            answer = self.insights(form.get("api_data", ""))
        elif self.path.strip("/") == "general/bloodappinit":
            answer = load("config.json")
            if self.maintenance is not None:
                answer.update(is_maintance=1, msg=self.maintenance)
        else:
            return self.reply(404, b"{}")
        self.reply(200, json.dumps(answer).encode())

    def insights(self, api_data):
        categories = load("insights.json").get(api_data)
        if not categories:
            return {"code": 0, "cat_list": []}
        base = "http://%s:%d/" % self.server.server_address[:2]
        for category in categories:
            category["cat_image"] = base + category["cat_image"]
            for article in category["data_list"]:
                article["data_image"] = base + article["data_image"]
        return {"code": 1, "cat_list": categories}

    def do_GET(self):
        name = os.path.basename(self.path)
        path = os.path.join(HERE, "images", name)
        if not self.path.startswith("/images/") or not os.path.isfile(path):
            return self.reply(404, b"")
        with open(path, "rb") as f:
            self.reply(200, f.read(), "image/png")


if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8090)
    parser.add_argument("--maintenance")
    args = parser.parse_args()
    Backend.maintenance = args.maintenance
    ThreadingHTTPServer(("127.0.0.1", args.port), Backend).serve_forever()
