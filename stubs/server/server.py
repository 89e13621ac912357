#!/usr/bin/env python3
"""Stand-in for the blog's JSON feed and the sign-in server, on this machine: posts.json holds title,
labels, duration and video div class, newest first. Usage: python3 stubs/server/server.py [port]"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
POSTS = json.load(open(os.path.join(HERE, 'posts.json')))
ACCOUNTS = {}


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, status=200):
        self.send_response(status)
        self.end_headers()
        self.wfile.write(body if type(body) is bytes else json.dumps(body).encode())

    def do_GET(self):
        url = urlsplit(self.path)
        query = dict(parse_qsl(url.query))
        if url.path == '/thumb.png':
            return self.answer(open(os.path.join(HERE, 'thumb.png'), 'rb').read())
        if url.path == '/feeds/posts/summary':
            return self.answer({'feed': {'category': [{'term': t} for t in sorted({t for p in POSTS for t in p[1]})]}})
        label = unquote(url.path[len('/feeds/posts/default/-/'):])
        found = [(len(POSTS) - i, *p) for i, p in enumerate(POSTS) if (not label or label in p[1])
                 and all(w in (p[0] + ' ' + ' '.join(p[1])).lower() for w in query.get('q', '').lower().split())]
        start = int(query['start-index']) - 1
        entry = [{'id': {'$t': 'blog-1.post-%d' % n}, 'title': {'$t': title}, 'category': [{'term': t} for t in labels],
                  'content': {'$t': '<div class="thumb"><img src="http://%s/thumb.png"></div><div class="duration">%s'
                              '</div><div class="%s">https://videos.example.com/%d.mp4</div>'
                              % (self.headers['Host'], duration, video, n)}}
                 for n, title, labels, duration, video in found[start:start + int(query['max-results'])]]
        self.answer({'feed': {'entry': entry} if entry else {}})

    def do_POST(self):
        form = dict(parse_qsl(self.rfile.read(int(self.headers['Content-Length'])).decode()))
        email = form['email'].lower()
        if self.path == '/register':
            if email in ACCOUNTS:
                return self.answer({'message': 'This email is already registered'}, 409)
            ACCOUNTS[email] = form
        elif self.path == '/login' and ACCOUNTS.get(email, {}).get('password') != form['password']:
            return self.answer({'message': 'Wrong email or password'}, 401)
        self.answer({'name': ACCOUNTS.get(email, {}).get('name', ''), 'email': email})


HTTPServer(('127.0.0.1', int((sys.argv + ['8321'])[1])), Handler).serve_forever()
