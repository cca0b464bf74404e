#!/usr/bin/env python3
"""Copies src/main/java into the app's build source folder, less the files listed in
build/not-in-build.txt (one path a line, relative to src/main/java; # starts a comment).

usage: sources.py PROJECT_ROOT DEST
"""
import os, shutil, sys

root, dest = sys.argv[1:3]
src = os.path.join(root, "src", "main", "java")
with open(os.path.join(root, "build", "not-in-build.txt")) as f:
    out = {line.split("#")[0].strip() for line in f} - {""}
shutil.rmtree(dest, ignore_errors=True)
for d, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(d, name), src)
        if rel not in out:
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, name), os.path.join(dest, rel))
