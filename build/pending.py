#!/usr/bin/env python3
"""The work list of the build.
  python3 build/pending.py report   compiles every file of src/main/java (listed or not) and writes the
                                    errors per file to target/errors-by-file.txt
  python3 build/pending.py update   recomputes build/pending.txt: starts from every file, takes out each file
                                    that fails (and then those that fail without it) until the rest compiles
  python3 build/pending.py check PATH...   compiles the build plus the listed files (or folders) and prints
                                    the errors of those files
Compiles take a lock (target/../.compile.lock), so that only one runs at a time.
"""
import collections, fcntl, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIVE = os.path.join(ROOT, "target", "live-src") + "/"
ERROR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?(\d+)[,:](\d+)\]?)?:? ?(.*)$")


def compile_with(pending_file, log):
    lock = open(os.path.join(ROOT, ".compile.lock"), "w")
    fcntl.flock(lock, fcntl.LOCK_EX)
    cmd = ["mvn", "-B", "compile", f"-Dpending={pending_file}"]
    with open(log, "w") as out:
        ok = subprocess.run(cmd, cwd=ROOT, stdout=out, stderr=subprocess.STDOUT).returncode == 0
    errors = collections.defaultdict(list)
    with open(log) as f:
        for line in f:
            m = ERROR.match(line.rstrip())
            if not m:
                continue
            path = m.group(1)
            if path.startswith(LIVE):
                path = "src/main/java/" + path[len(LIVE):]
            else:
                path = os.path.relpath(path, ROOT)
            errors[path].append(f"{m.group(2)}:{m.group(3)} {m.group(4)}")
    return ok, errors


def write_report(errors, out):
    with open(out, "w") as f:
        for path in sorted(errors):
            f.write(f"{path}: {len(errors[path])} errors\n")
            for e in errors[path]:
                f.write(f"    {e}\n")


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else "report"
    os.makedirs(os.path.join(ROOT, "target"), exist_ok=True)
    if mode == "report":
        ok, errors = compile_with("none", os.path.join(ROOT, "target", "compile-all.log"))
        write_report(errors, os.path.join(ROOT, "target", "errors-by-file.txt"))
        print(f"{len(errors)} files with errors, {sum(map(len, errors.values()))} errors: target/errors-by-file.txt")
        return
    if mode == "check":
        wanted = [os.path.relpath(os.path.abspath(p), ROOT) for p in sys.argv[2:]]
        with open(os.path.join(ROOT, "build", "pending.txt")) as f:
            listed = {line.strip() for line in f if line.strip()}
        keep = {p for p in listed if not any(p == w or p.startswith(w.rstrip("/") + "/") for w in wanted)}
        work = os.path.join(ROOT, "target", f"pending.check{os.getpid()}")
        with open(work, "w") as f:
            f.write("".join(p + "\n" for p in sorted(keep)))
        ok, errors = compile_with(work, os.path.join(ROOT, "target", f"check{os.getpid()}.log"))
        os.remove(work)
        mine = {p: e for p, e in errors.items() if any(p == w or p.startswith(w.rstrip("/") + "/") for w in wanted)}
        for path in sorted(mine):
            print(f"{path}: {len(mine[path])} errors")
            for e in mine[path]:
                print(f"    {e}")
        others = sorted(set(errors) - set(mine))
        print(f"{'ok' if ok else 'failed'}: {len(mine)} of the given files with errors; "
              f"{len(others)} other files with errors{': ' + ', '.join(others[:10]) if others else ''}")
        return
    pending, work = set(), os.path.join(ROOT, "target", "pending.work")
    for round_no in range(1, 40):
        with open(work, "w") as f:
            f.write("".join(p + "\n" for p in sorted(pending)))
        ok, errors = compile_with(work, os.path.join(ROOT, "target", f"compile-round{round_no}.log"))
        if round_no == 1:
            write_report(errors, os.path.join(ROOT, "target", "errors-by-file.txt"))
        new = {p for p in errors if p.startswith("src/main/java/")} - pending
        print(f"round {round_no}: {'ok' if ok else 'failed'}, {len(new)} more files out", flush=True)
        if ok:
            break
        if not new:
            sys.exit("the build fails outside src/main/java: see target/compile-round%d.log" % round_no)
        pending |= new
    with open(os.path.join(ROOT, "build", "pending.txt"), "w") as f:
        f.write("".join(p + "\n" for p in sorted(pending)))
    print(f"build/pending.txt: {len(pending)} files")


main()
