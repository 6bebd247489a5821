#!/usr/bin/env bash
# Developer aid: compiles everything the pom compiles into a scratch folder and prints javac's errors.
# Needs one `mvn initialize` first (it fetches the AARs and jars). Usage: build/check.sh [grep-pattern for error paths]
set -uo pipefail
cd "$(dirname "$0")/.."
W=$(mktemp -d /tmp/chk.XXXX); trap 'rm -rf "$W"' EXIT
[ -f target/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null
mkdir -p $W/r; R_OUT=$W/r AP_OUT=$W/res.ap_ bash build/resources.sh > $W/aapt.log 2>&1 || { echo "AAPT FAILED"; cat $W/aapt.log; exit 1; }
grep -o '<exclude>[^<]*</exclude>' pom.xml | sed 's/<[^>]*>//g' > $W/ex
find src/main/java stubs/java -name '*.java' 2>/dev/null | python3 -c '
import sys,fnmatch
ex=[l.strip() for l in open(sys.argv[1]) if l.strip()]
for p in sys.stdin:
    p=p.strip(); rel=p.split("src/main/java/",1)[-1] if p.startswith("src/main/java/") else p.split("stubs/java/",1)[-1]
    if not any(fnmatch.fnmatch(rel,e) for e in ex): print(p)' $W/ex > $W/srcs
find $W/r -name '*.java' >> $W/srcs
CP=$(cat target/cp.txt | tr ':' '\n' | grep -v '\.aar$' | tr '\n' ':')target/aar-classes
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -proc:none -d $W/out -cp "$CP" @$W/srcs > $W/err 2>&1
grep -E '\.java:[0-9]+: error' $W/err | sed -E 's|^(.*/)?src/main/java/||' > $W/errs
[ -n "${ERRS_OUT:-}" ] && cp $W/errs "$ERRS_OUT"
echo "errors: $(wc -l < $W/errs) in $(cut -d: -f1 $W/errs | sort -u | wc -l) files"
if [ $# -gt 0 ]; then grep -A2 -E "$1" $W/err | grep -v '^--$' | sed 's|^/work/main/||'; fi
cp $W/err /tmp/check-last-$(id -u)-$$.log 2>/dev/null; echo "full log: /tmp/check-last-$(id -u)-$$.log"
