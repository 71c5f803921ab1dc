#!/usr/bin/env python3
"""Dev-time tool: resolves the library graph the way Gradle does (highest requested version wins,
a POM's dependencyManagement acts as a constraint, the type comes from the POM's packaging) and
writes the flat, locked list into libs/pom.xml between the LOCKED markers.
Usage: python3 build/resolve.py   (reads build/roots.txt: one group:artifact:version a line)"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
HERE = os.path.dirname(os.path.abspath(__file__))
NS = '{http://maven.apache.org/POM/4.0.0}'
missing = set()


def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    coords = [c for c in coords if c not in missing and not os.path.exists(pom_path(*c))]
    while coords:
        deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                       f'</exclusion></exclusions></dependency>' for g, a, v in coords)
        d = tempfile.mkdtemp()
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    f'<groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}'
                    '</dependencies></project>')
        r = subprocess.run(['mvn', '-B', '-q', 'dependency:resolve'], cwd=d, capture_output=True, text=True)
        bad = {tuple(m.split(':')[:2]) + (m.split(':')[-1],) for m in
               re.findall(r'([\w.\-]+:[\w.\-]+:pom:[\w.\-]+)', r.stdout) if ':pom:' in m}
        bad = {c for c in bad if not os.path.exists(pom_path(*c))}
        if r.returncode == 0 or not bad:
            if r.returncode:
                print(r.stdout[-3000:], file=sys.stderr)
            return
        missing.update(bad)
        print('not served:', sorted(bad), file=sys.stderr)
        coords = [c for c in coords if c not in bad and not os.path.exists(pom_path(*c))]


def text(e, tag, default=None):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else default


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            fetch([k])
            cls.cache[k] = cls(*k) if os.path.exists(pom_path(*k)) else None
        return cls.cache[k]

    def __init__(self, g, a, v):
        root = ET.parse(pom_path(g, a, v)).getroot()
        self.packaging = text(root, 'packaging', 'jar')
        par = root.find(NS + 'parent')
        self.parent = Pom.get(text(par, 'groupId'), text(par, 'artifactId'), text(par, 'version')) if par is not None else None
        self.props = dict(self.parent.props) if self.parent else {}
        self.props.update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v,
                           'project.parent.version': text(par, 'version', v) if par is not None else v})
        pe = root.find(NS + 'properties')
        if pe is not None:
            self.props.update({c.tag.replace(NS, ''): (c.text or '').strip() for c in pe})
        self.managed = dict(self.parent.managed) if self.parent else {}
        dm = root.find(f'{NS}dependencyManagement/{NS}dependencies')
        for d in dm if dm is not None else []:
            dg, da, dv = (self.sub(text(d, t)) for t in ('groupId', 'artifactId', 'version'))
            if text(d, 'scope') == 'import':
                b = Pom.get(dg, da, dv)
                if b:
                    self.managed.update(b.managed)
            elif dv:
                self.managed[(dg, da)] = dv
        self.own_managed = {} if dm is None else {(self.sub(text(d, 'groupId')), self.sub(text(d, 'artifactId'))):
                            self.sub(text(d, 'version')) for d in dm if text(d, 'scope') != 'import' and text(d, 'version')}
        self.deps = []
        ds = root.find(f'{NS}dependencies')
        for d in ds if ds is not None else []:
            if text(d, 'scope', 'compile') not in ('compile', 'runtime') or text(d, 'optional') == 'true':
                continue
            dg, da = self.sub(text(d, 'groupId')), self.sub(text(d, 'artifactId'))
            dv = self.sub(text(d, 'version')) or self.managed.get((dg, da))
            if dv:
                self.deps.append((dg, da, plain(dv)))

    def sub(self, s):
        for _ in range(5):
            if s and '${' in s:
                s = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def plain(v):
    m = re.match(r'^[\[(]([^,\])]*)', v)
    return m.group(1) if m else v


def key(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            q = re.match(r'([a-z]+)(\d*)', p.lower())
            rank = {'alpha': 0, 'beta': 1, 'rc': 1.5}.get(q.group(1) if q else '', 0.5)
            out.append((0 if rank < 2 else 1, rank, int(q.group(2)) if q and q.group(2) else 0))
    return out + [(1, 0, '')]


def resolve(roots):
    chosen = {(g, a): v for g, a, v in roots}
    while True:
        requested, constraints, seen, level = {}, {}, set(), [(g, a) for g, a, _ in roots]
        for g, a, v in roots:
            requested.setdefault((g, a), set()).add(v)
        while level:
            fetch([(g, a, chosen[(g, a)]) for g, a in level])
            nxt = []
            for ga in level:
                if ga in seen:
                    continue
                seen.add(ga)
                p = Pom.get(*ga, chosen[ga])
                if not p:
                    continue
                for k, v in p.own_managed.items():
                    constraints.setdefault(k, set()).add(plain(v))
                for dg, da, dv in p.deps:
                    requested.setdefault((dg, da), set()).add(dv)
                    chosen.setdefault((dg, da), dv)
                    if (dg, da) not in seen:
                        nxt.append((dg, da))
            level = nxt
        new = {ga: max(vs | {c for c in constraints.get(ga, ()) if (ga[0], ga[1], c) not in missing}, key=key)
               for ga, vs in requested.items() if ga in seen}
        if all(chosen.get(ga) == v for ga, v in new.items()):
            return {ga: v for ga, v in new.items()}
        chosen.update(new)


def main():
    roots = [tuple(l.split()[0].split(':')) for l in open(os.path.join(HERE, 'roots.txt')) if l.strip() and not l.startswith('#')]
    out = []
    for (g, a), v in sorted(resolve(roots).items()):
        p = Pom.get(g, a, v)
        if not p or p.packaging == 'pom':
            continue
        t = 'aar' if p.packaging == 'aar' else 'jar'
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + ('<type>aar</type><scope>provided</scope>' if t == 'aar' else '')
                   + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    path = os.path.join(HERE, '..', 'libs', 'pom.xml')
    s = open(path).read()
    s = re.sub(r'(<!-- LOCKED -->\n).*?(\s*<!-- /LOCKED -->)', lambda m: m.group(1) + '\n'.join(out) + m.group(2), s, flags=re.S)
    open(path, 'w').write(s)
    print(len(out), 'artifacts locked')


if __name__ == '__main__':
    main()
