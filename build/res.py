#!/usr/bin/env python3
"""Compiles the resources with aapt2: each AAR's res/ (macros expanded) and the app's src/main/res,
links them, with the app's and the AARs' assets, against the API 34 framework table into
target/resources.ap_, writes the app's R.java with every symbol and one R.java per library package
from its R.txt, with the final ids.
Usage: res.py ROOT AAR_RES_DIR TARGET"""
import glob, os, re, shutil, subprocess, sys

root, aar_res, target = sys.argv[1:4]
work, gen = os.path.join(target, 'aapt'), os.path.join(target, 'generated-sources', 'aapt')
os.makedirs(work, exist_ok=True)
shutil.rmtree(gen, ignore_errors=True)


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(' '.join(cmd[:3]) + '\n' + r.stderr[-5000:])


def expand_macros(res):
    """aapt2 2.19 lacks <macro>: put each macro's value where it is used."""
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        found = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))
        if found:
            macros.update(found)
            open(f, 'w', encoding='utf-8').write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s))
    if macros:
        for f in glob.glob(os.path.join(res, '*', '*.xml')):
            s = open(f, encoding='utf-8').read()
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
            if t != s:
                open(f, 'w', encoding='utf-8').write(t)


libs, libs_r = [], []
for d in sorted(glob.glob(os.path.join(aar_res, '*'))):
    name, res = os.path.basename(d), os.path.join(d, 'res')
    pkg = open(os.path.join(d, 'package')).read().strip() if os.path.exists(os.path.join(d, 'package')) else ''
    out = os.path.join(work, name + '.zip')
    if os.path.isdir(res):
        if not os.path.exists(out):
            expand_macros(res)
            run('aapt2', 'compile', '--dir', res, '-o', out)
        libs.append(out)
    if pkg and os.path.exists(os.path.join(d, 'R.txt')):
        libs_r.append((pkg, os.path.join(d, 'R.txt')))

app_res = os.path.join(root, 'src', 'main', 'res')
cmd = ['aapt2', 'link', '-I', os.path.join(target, 'android-all-link.jar'),
       '--manifest', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'),
       '-o', os.path.join(target, 'resources.ap_'), '--auto-add-overlay', '--no-version-vectors',
       '--output-text-symbols', os.path.join(work, 'R.txt')]
for z in libs:
    cmd += ['-R', z]
if os.path.isdir(app_res):
    app_zip = os.path.join(work, 'app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    run('aapt2', 'compile', '--dir', app_res, '-o', app_zip)
    cmd += ['-R', app_zip]
if os.path.isdir(os.path.join(root, 'src', 'main', 'assets')):
    cmd += ['-A', os.path.join(root, 'src', 'main', 'assets')]
# The libraries' assets (libphonenumber's metadata, ...) go into the app's, as Android's build merges them.
for d in sorted(glob.glob(os.path.join(aar_res, '*', 'assets'))):
    cmd += ['-A', d]
run(*cmd)


def symbols(path):
    rows = []
    for line in open(path):
        p = line.split(None, 3)
        if len(p) == 4:
            rows.append(p)
    return rows


final = {(t, n): (k, v.strip()) for k, t, n, v in symbols(os.path.join(work, 'R.txt'))}


def write_r(pkg, keys):
    by_type = {}
    for t, n in keys:
        if (t, n) in final:
            by_type.setdefault(t, []).append((n, *final[(t, n)]))
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for t in sorted(by_type):
            f.write(f'  public static final class {t} {{\n')
            for n, k, v in sorted(set(by_type[t])):
                f.write(f'    public static final {k} {n} = {v};\n')
            f.write('  }\n')
        f.write('}\n')


manifest = open(os.path.join(root, 'src', 'main', 'AndroidManifest.xml')).read()
write_r(re.search(r'package="([^"]+)"', manifest).group(1), final.keys())
done = set()
for pkg, rtxt in libs_r:
    if pkg not in done:
        done.add(pkg)
        write_r(pkg, [(t, n) for _, t, n, _ in symbols(rtxt)])
