"""Stand-in, for tests and local runs, for the outside text-to-speech server and
the cross-promotion server that the app talks to: GET /speech speaks the given
text with espeak-ng and answers it as MP3 (made with lame), GET /promo.json lists
three made-up apps to promote, and GET /promo/<n>.png serves their pictures from
the promo folder next to this file. It listens on 127.0.0.1:8765 only.
"""
import errno
import json
import os
import subprocess
import sys
import tempfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HOST, PORT = "127.0.0.1", 8765
PROMO_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "promo")

LANGUAGES = {
    "usenglish": "en-us", "ukenglish": "en-gb", "auenglish": "en-gb", "caenglish": "en-us",
    "usspanish": "es-419", "eurspanish": "es", "chchinese": "cmn", "hkchinese": "yue",
    "jpjapanese": "ja", "krkorean": "ko", "huhungarian": "hu", "brportuguese": "pt-br",
    "eurportuguese": "pt", "eurcatalan": "ca", "eurczech": "cs", "eurdanish": "da",
    "eurfinnish": "fi", "eurfrench": "fr-fr", "cafrench": "fr-fr", "eurnorwegian": "nb",
    "eurdutch": "nl", "eurpolish": "pl", "euritalian": "it", "eurturkish": "tr",
    "eurgerman": "de", "rurussian": "ru", "swswedish": "sv",
}

PROMO_APPS = [
    ("com.example.alarmclock", "Alarm Clock"),
    ("com.example.flashlight", "Flashlight"),
    ("com.example.notepad", "Note Pad"),
]


def espeak_voice(code):
    """Turn a voice code like "eurgermanmale" into an espeak-ng voice like "de"."""
    for ending, variant in (("female", "+f3"), ("male", "")):
        if code.endswith(ending) and code[:-len(ending)] in LANGUAGES:
            return LANGUAGES[code[:-len(ending)]] + variant
    return "en-us+f3"  # the first code, usenglishfemale


def speak_to_mp3(text, voice):
    """Return the MP3 bytes of text spoken in voice, or None if a tool failed."""
    with tempfile.TemporaryDirectory() as folder:
        wav, mp3 = os.path.join(folder, "speech.wav"), os.path.join(folder, "speech.mp3")
        steps = (["espeak-ng", "-v", voice, "-w", wav, "--", text], ["lame", "--quiet", wav, mp3])
        for command in steps:
            try:
                subprocess.run(command, check=True, timeout=60, stdin=subprocess.DEVNULL)
            except (OSError, subprocess.SubprocessError):
                return None
        if os.path.getsize(wav) == 0 or not os.path.exists(mp3):
            return None
        with open(mp3, "rb") as f:
            return f.read()


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/speech":
            query = {key: values[0] for key, values in parse_qs(url.query).items()}
            if not query.get("text") or not query.get("apikey"):
                return self.answer(400, "text/plain", b"text and apikey are required\n")
            audio = speak_to_mp3(query["text"], espeak_voice(query.get("voice", "")))
            if audio is None:
                return self.answer(500, "text/plain", b"speech could not be made\n")
            return self.answer(200, "audio/mpeg", audio)
        if url.path == "/promo.json":
            host = self.headers.get("Host") or "%s:%d" % (HOST, PORT)
            apps = [{"crossPackage": package, "crossLabel": label,
                     "crossImage": "http://%s/promo/%d.png" % (host, number)}
                    for number, (package, label) in enumerate(PROMO_APPS, 1)]
            body = json.dumps({"crossPromotion": {"crossApps": apps}}, indent=2)
            return self.answer(200, "application/json", body.encode())
        name = url.path[len("/promo/"):]
        if url.path.startswith("/promo/") and name[:-4].isdigit() and name.endswith(".png"):
            picture = os.path.join(PROMO_DIR, name)
            if os.path.isfile(picture):
                with open(picture, "rb") as f:
                    return self.answer(200, "image/png", f.read())
        self.answer(404, "text/plain", b"not found\n")

    def answer(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        sys.stderr.write("stub server: %s\n" % (format % args))


if __name__ == "__main__":
    ThreadingHTTPServer.allow_reuse_address = True
    try:
        server = ThreadingHTTPServer((HOST, PORT), Handler)
    except OSError as error:
        if error.errno != errno.EADDRINUSE:
            raise
        print("stub server: port %d is already taken, another instance is serving" % PORT, flush=True)
        sys.exit(0)
    print("stub server: listening on http://%s:%d" % (HOST, PORT), flush=True)
    server.serve_forever()
