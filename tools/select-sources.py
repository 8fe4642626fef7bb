#!/usr/bin/env python3
"""select-sources.py ROOT OUT
Lays out OUT as the compile source tree: every file under ROOT/src/main/java that
ROOT/out-of-build.txt (or a local ROOT/out-of-build.local) does not list, and every file under ROOT/stubs, as hard links
(a copy where a link can't be made). out-of-build.txt: one path a line, relative to
ROOT (src/main/java/...); blank lines and lines starting with # are skipped."""
import os, shutil, sys

root, out = sys.argv[1], sys.argv[2]
skip = set()
for listed in ('out-of-build.txt', 'out-of-build.local'):   # .local: a developer's own, not committed
    if not os.path.exists(os.path.join(root, listed)):
        continue
    with open(os.path.join(root, listed), encoding='utf-8') as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                skip.add(line)
if os.path.isdir(out):
    shutil.rmtree(out)
n = 0
for base in ('src/main/java', 'stubs'):
    top = os.path.join(root, base)
    for d, _, files in os.walk(top):
        for name in files:
            if not name.endswith(('.java', '.kt')):
                continue
            src = os.path.join(d, name)
            rel = os.path.relpath(src, root)
            if rel in skip:
                continue
            dst = os.path.join(out, os.path.relpath(src, top))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if os.path.exists(dst):   # a stub beside a source of the same class: build one copy
                sys.exit(f'select-sources.py: {rel} stands twice ({dst})')
            try:
                os.link(src, dst)
            except OSError:
                shutil.copy2(src, dst)
            n += 1
print(f'select-sources.py: {n} source files into {out} ({len(skip)} listed out of the build)')
