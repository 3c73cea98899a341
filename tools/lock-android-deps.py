#!/usr/bin/env python3
"""Resolve AndroidX/Google AAR dependencies the way Gradle would and print a flat, pinned
Maven <dependency> block (correct <type>, every entry with a wildcard exclusion).

Why: Google's POMs are not usable by Maven's own transitive resolution: many edges have no
<type>aar</type> (Maven then looks for a .jar that does not exist), and Gradle constraints show
up as exact ranges like [1.7.0] that Maven refuses to reconcile. Gradle reads the .module
files instead, and so does this script (POM as fallback).

Usage:  tools/lock-android-deps.py [-p pom.xml] G:A:V [G:A:V ...]
        prints the block, or with -p rewrites the block between the "BEGIN android lock" and
        "END android lock" comments of that pom. Order = dependents before their dependencies
        (aapt -S priority: first wins, like AGP's merge order).
Fetches .module/.pom files with `mvn dependency:get` (~/.m2 cache; ~2 s per uncached file).
Skips org.jetbrains.kotlin:* (the pom pins kotlin-stdlib to the compiler's version; the highest
version the libraries ask for is printed in a comment). Pass kotlinx-coroutines-android etc. as roots.
"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET

M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
# com.android.support (uCrop 2.2.0 asks for it) clashes with androidx in aapt: left out
SKIP_GROUPS = ("org.jetbrains.kotlin", "com.android.support")
# room-ktx was merged into room-runtime in 2.7 (2.7.0 is not served here)
SKIP_MODULES = ("androidx.room:room-ktx",)


def path(g, a, v, ext):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    if not os.path.exists(p):
        subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                        f"-Dartifact={g}:{a}:{v}:{ext}"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return p if os.path.exists(p) else None


def vkey(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r"[.-]", v)]


def pick_variant(mod):
    best = None
    for var in mod.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.category") != "library":
            continue
        if at.get("org.gradle.usage") not in ("java-runtime", "kotlin-runtime"):
            continue
        plat = at.get("org.jetbrains.kotlin.platform.type")
        score = {"androidJvm": 3, "jvm": 2, None: 1}.get(plat, -1)
        if score < 0:
            continue
        if best is None or score > best[0]:
            best = (score, var)
    return best[1] if best else None


def read(g, a, v):
    """-> (group, artifact, version, type, deps[(g,a,v)], constraints[(g,a,v)])"""
    m = fetch(g, a, v, "module")
    if m:
        mod = json.load(open(m))
        var = pick_variant(mod)
        if var is not None:
            if "available-at" in var:  # Kotlin multiplatform root -> -android / -jvm module
                r = var["available-at"]
                return read(r["group"], r["module"], r["version"])
            files = var.get("files", [])
            typ = files[0]["name"].rsplit(".", 1)[-1] if files else "pom"

            def ver(d):
                vv = d.get("version", {})
                return vv.get("strictly") or vv.get("requires") or vv.get("prefers")
            deps = [(d["group"], d["module"], ver(d)) for d in var.get("dependencies", [])
                    if ver(d) and not any(at.get("org.gradle.category") == "platform"
                                          for at in [d.get("attributes", {})])]
            cons = [(d["group"], d["module"], ver(d)) for d in var.get("dependencyConstraints", [])
                    if ver(d)]
            return g, a, v, typ, deps, cons
    p = fetch(g, a, v, "pom")
    if not p:
        sys.exit(f"cannot fetch metadata for {g}:{a}:{v}")
    t = ET.parse(p).getroot()
    txt = lambda e, n: (e.find(NS + n).text or "").strip() if e.find(NS + n) is not None else None
    typ = txt(t, "packaging") or "jar"
    typ = "jar" if typ == "bundle" else typ
    deps = []
    ds = t.find(NS + "dependencies")
    for d in (ds.findall(NS + "dependency") if ds is not None else []):
        if (txt(d, "scope") or "compile") in ("test", "provided", "import") or txt(d, "optional") == "true":
            continue
        dv = txt(d, "version")
        if dv:
            deps.append((txt(d, "groupId"), txt(d, "artifactId"), dv.strip("[]()").split(",")[0]))
    return g, a, v, typ, deps, []


def resolve(roots):
    want = {}          # (g,a) -> highest requested version
    cons = {}          # (g,a) -> highest constraint version
    info = {}
    changed = True
    for g, a, v in roots:
        want[(g, a)] = v
    while changed:      # fixpoint: re-read whenever a version is raised
        changed = False
        for (g, a), v in list(want.items()):
            if (g, a, v) in info:
                continue
            info[(g, a, v)] = read(g, a, v)
            rg, ra, rv, typ, deps, cs = info[(g, a, v)]
            for dg, da, dv in deps:
                if dg in SKIP_GROUPS or f"{dg}:{da}" in SKIP_MODULES:
                    continue
                cur = max([x for x in (want.get((dg, da)), cons.get((dg, da)), dv) if x], key=vkey)
                if want.get((dg, da)) != cur:
                    want[(dg, da)] = cur
                    changed = True
            for cg, ca, cv in cs:
                if f"{cg}:{ca}" in SKIP_MODULES:
                    continue
                if cons.get((cg, ca)) is None or vkey(cv) > vkey(cons[(cg, ca)]):
                    cons[(cg, ca)] = cv
                if (cg, ca) in want and vkey(cv) > vkey(want[(cg, ca)]):
                    want[(cg, ca)] = cv
                    changed = True
    # keep only what is reachable through the winning versions (drop edges of evicted versions);
    # depth-first post-order = dependencies first; reversed = dependents first
    order, seen, skipped = [], set(), {}

    def visit(ga):
        if ga in seen:
            return
        seen.add(ga)
        for dg, da, dv in info[(ga[0], ga[1], want[ga])][4]:
            if f"{dg}:{da}" in SKIP_MODULES:
                continue
            if dg in SKIP_GROUPS:
                if (dg, da) not in skipped or vkey(dv) > vkey(skipped[(dg, da)]):
                    skipped[(dg, da)] = dv
            else:
                visit((dg, da))
        order.append(ga)
    for g, a, _ in roots:
        visit((g, a))
    best, out = {}, []  # keyed by the real (possibly -android/-jvm) coordinates
    for g, a in reversed(order):
        rg, ra, rv, typ, _, _ = info[(g, a, want[(g, a)])]
        if (rg, ra) not in best:
            out.append((rg, ra))
        if (rg, ra) not in best or vkey(rv) > vkey(best[(rg, ra)][0]):
            best[(rg, ra)] = (rv, typ)
    return [(g, a) + best[(g, a)] for g, a in out], skipped


if __name__ == "__main__":
    args = sys.argv[1:]
    pom = None
    if args[:1] in (["-p"], ["--pom"]):
        pom, args = args[1], args[2:]
    roots = [tuple(x.split(":")[:3]) for x in args]
    if not roots:
        sys.exit(__doc__)
    deps, skipped = resolve(roots)
    excl = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    lines = ["    <!-- BEGIN android lock: python3 tools/lock-android-deps.py -p pom.xml " + " ".join(args) + " -->"]
    for (g, a), v in sorted(skipped.items()):
        lines.append(f"    <!--   libraries ask for {g}:{a}:{v} (not locked here) -->")
    for g, a, v, t in deps:
        typ = "" if t == "jar" else f"<type>{t}</type>"
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{excl}</dependency>")
    lines.append("    <!-- END android lock -->")
    block = "\n".join(lines) + "\n"
    if pom:
        text = open(pom).read()
        s = text.index("    <!-- BEGIN android lock")
        e = text.index("    <!-- END android lock -->")
        e = text.index("\n", e) + 1
        open(pom, "w").write(text[:s] + block + text[e:])
        print(f"{pom}: {len(deps)} locked dependencies", file=sys.stderr)
    else:
        sys.stdout.write(block)
