#!/usr/bin/env python3
"""Finds the source files that don't compile yet and writes them as the compiler's excludes in pom.xml.
Run after `mvn -P whole compile` (which unpacks the AARs and makes R): python3 build/leftout.py"""
import os, re, subprocess, sys
out = subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.includeScope=provided",
                      "-Dmdep.outputFile=/dev/stdout"], capture_output=True, text=True).stdout
cp = re.sub(r"\x1b\[[0-9;]*m", "", out).strip().split(":")
cp = [p for p in cp[:[i for i, p in enumerate(cp) if "/junit/junit/" in p][0]] if p.endswith(".jar")] + ["target/classes"]
src = []
for top in ("src/main/java", "stubs", "target/generated-sources/r"):
    for root, _, files in os.walk(top):
        src += [os.path.join(root, f) for f in files if f.endswith(".java")]
left = set()
while True:
    files = [f for f in src if f not in left]
    r = subprocess.run(["javac", "-d", "/tmp/leftout-classes", "-nowarn", "-Xmaxerrs", "1000000", "-proc:none", "-encoding", "UTF-8",
                        "-cp", ":".join(cp)] + files, capture_output=True, text=True)
    bad = {os.path.relpath(m) for m in re.findall(r"^(\S+\.java):\d+: error", r.stderr, re.M)}
    if not bad:
        break
    left |= bad
    print(len(left), "left out", file=sys.stderr)
main = sorted(os.path.relpath(f, f.split("/")[0] if f.startswith("stubs/") else "src/main/java")
              for f in left if not f.startswith("target/"))
pom = open("pom.xml").read()
block = "".join(f"            <exclude>{f}</exclude>\n" for f in main)
pom = re.sub(r"(<excludes>\n)(.*?)(          </excludes>)", lambda m: m.group(1) + block + m.group(3), pom, count=1, flags=re.S)
open("pom.xml", "w").write(pom)
print(len(main), "first-commit files left out of", sum(1 for f in src if f.startswith("src/main/java")))
