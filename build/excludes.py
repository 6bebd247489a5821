#!/usr/bin/env python3
"""Developer aid: puts every main-source file that does not compile yet into the pom's compiler excludes
(between the EXCLUDES markers), repeating until the rest compiles. Run from the project root."""
import re, subprocess, sys
POM = 'pom.xml'
def set_excludes(paths):
    s = open(POM).read()
    head, rest = s.split('<!-- EXCLUDES -->', 1)
    tail = rest[rest.index('</excludes>'):]
    body = ''.join('\n            <exclude>%s</exclude>' % p for p in sorted(paths))
    open(POM, 'w').write(head + '<!-- EXCLUDES -->' + body + '\n          ' + tail)
def current():
    s = open(POM).read().split('<!-- EXCLUDES -->', 1)[1]
    return set(re.findall(r'<exclude>([^<]*)</exclude>', s[:s.index('</excludes>')]))
ex = set() if '--reset' in sys.argv else current()
while True:
    set_excludes(ex)
    subprocess.run(['bash', 'build/check.sh'], env={'ERRS_OUT': '/tmp/excl-errs', 'PATH': '/usr/bin:/bin:/usr/local/bin'}, stdout=subprocess.DEVNULL)
    bad = {l.split(':')[0] for l in open('/tmp/excl-errs') if l.strip()}
    stubs = {b for b in bad if b.startswith('stubs/') or b.startswith('/')}
    if stubs: print('errors outside src/main/java:', sorted(stubs)); 
    bad -= stubs
    print(len(ex), 'excluded;', len(bad), 'more to exclude')
    if not bad: break
    ex |= bad
