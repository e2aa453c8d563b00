#!/usr/bin/env python3
"""Writes an R class for each library package, holding the symbols of that library's R.txt with the
app's ids (read from aapt's R.txt), as Android's build does; extra packages get every symbol."""
import os, re, sys, zipfile

app_txt, aar_dirs, out = sys.argv[1:4]
extra = sys.argv[4:]
symbols = {}  # (type, name) -> (java type, value)
for line in open(app_txt):
    m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
    if m:
        symbols[(m.group(2), m.group(3))] = (m.group(1), m.group(4))

def write(package, keys):
    by_type = {}
    for t, n in keys:
        if (t, n) in symbols:
            by_type.setdefault(t, []).append(n)
    d = os.path.join(out, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for t in sorted(by_type):
            f.write(f'  public static final class {t} {{\n')
            for n in sorted(set(by_type[t])):
                jt, v = symbols[(t, n)]
                if jt == 'int[]':
                    f.write(f'    public static final int[] {n} = {{ {v.strip("{} ")} }};\n')
                else:
                    f.write(f'    public static final int {n} = {v};\n')
            f.write('  }\n')
        f.write('}\n')

done = {'dorratia.zaiuk'}
for d in open(aar_dirs).read().split():
    manifest = os.path.join(d, 'AndroidManifest.xml')
    rtxt = os.path.join(d, 'R.txt')
    if not os.path.isfile(manifest):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8', errors='replace').read())
    if not m or m.group(1) in done:
        continue
    keys = []
    if os.path.isfile(rtxt):
        for line in open(rtxt):
            p = line.split()
            if len(p) >= 3:
                keys.append((p[1], p[2]))
    if keys:
        done.add(m.group(1))
        write(m.group(1), keys)
for p in extra:
    if p not in done:
        write(p, list(symbols))
