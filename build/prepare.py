#!/usr/bin/env python3
"""generate-sources step of the Maven build.
1. Unzips every AAR (target/aar-files, copied there by maven-dependency-plugin) into target/aars/<name>/,
   and its classes.jar and libs/*.jar into target/classes, so that kotlinc, javac and Surefire see them.
2. Runs build/resources.py (aapt: R classes, resources file, Robolectric's test_config.properties).
3. Lays target/live-src: src/main/java without the files listed in the pending file (argument 1;
   "none" compiles every file).
"""
import os, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")


def unzip_aars():
    src = os.path.join(TARGET, "aar-files")
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    kept = set()
    for name in sorted(os.listdir(src)) if os.path.isdir(src) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(TARGET, "aars", name[:-4])
        done = os.path.join(out, ".classes-extracted.txt")
        if os.path.exists(done):
            with open(done) as f:
                kept.update(line.rstrip("\n") for line in f)
            continue
        with zipfile.ZipFile(os.path.join(src, name)) as z:
            z.extractall(out)
        extracted = []
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")] if os.path.isdir(libs) else []
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        # classes, and the .kotlin_module files through which kotlinc finds top-level functions
                        if member.endswith(".kotlin_module") or member.endswith(".class") and not member.startswith("META-INF/"):
                            z.extract(member, classes)
                            extracted.append(member)
        with open(done, "w") as f:
            f.write("".join(m + "\n" for m in extracted))
        kept.update(extracted)
    # What an earlier compile left in target/classes goes, so that no class of a file now on the
    # pending list is still found there.
    for folder, _, files in os.walk(classes):
        for name in files:
            path = os.path.join(folder, name)
            if os.path.relpath(path, classes) not in kept:
                os.remove(path)


def lay_live_sources(pending):
    skip = set()
    if pending != "none" and os.path.exists(os.path.join(ROOT, pending)):
        with open(os.path.join(ROOT, pending)) as f:
            skip = {line.strip() for line in f if line.strip() and not line.startswith("#")}
    live = os.path.join(TARGET, "live-src")
    shutil.rmtree(live, ignore_errors=True)
    base = os.path.join(ROOT, "src", "main", "java")
    for folder, _, files in os.walk(base):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, ROOT)
            if rel in skip or not name.endswith((".kt", ".java")):
                continue
            link = os.path.join(live, os.path.relpath(path, base))
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(path, link)


def main():
    pending = sys.argv[1] if len(sys.argv) > 1 else "build/pending.txt"
    unzip_aars()
    if os.path.exists(os.path.join(ROOT, "build", "resources.py")):
        subprocess.run([sys.executable, os.path.join(ROOT, "build", "resources.py")], cwd=ROOT, check=True)
    lay_live_sources(pending)


main()
