#!/usr/bin/env python3
"""Unpacks every AAR of libs/target/aars: its classes.jar and libs/*.jar into libs/target/classes
(the libs jar), its res/, assets/, R.txt and manifest package into libs/target/aar-res/NAME/ for aapt2."""
import io, os, re, shutil, sys, zipfile

target = sys.argv[1]
classes, res = os.path.join(target, 'classes'), os.path.join(target, 'aar-res')
shutil.rmtree(res, ignore_errors=True)
for name in sorted(os.listdir(os.path.join(target, 'aars'))):
    aar = zipfile.ZipFile(os.path.join(target, 'aars', name))
    out = os.path.join(res, name[:-4])
    os.makedirs(out)
    for entry in aar.namelist():
        if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
            with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                for e in jar.namelist():
                    if not e.endswith('/') and not re.search(r'^META-INF/[^/]+\.(SF|RSA|DSA|MF)$', e):
                        jar.extract(e, classes)
        elif entry.startswith(('res/', 'assets/')) and not entry.endswith('/') or entry == 'R.txt':
            aar.extract(entry, out)
        elif entry == 'AndroidManifest.xml':
            pkg = re.search(rb'package="([^"]+)"', aar.read(entry))
            open(os.path.join(out, 'package'), 'w').write(pkg.group(1).decode() if pkg else '')
