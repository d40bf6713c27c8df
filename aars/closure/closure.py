#!/usr/bin/env python3
"""Computes the flat, pinned closure of the app's libraries (BUILD.md, "AARs: why a flat list").

Reads top-level.txt (G:A:V:type lines; a last field "nodeps" takes the artifact alone) and, from POMs only (no jars), walks their compile and runtime
dependencies, keeping each G:A once at the highest version that anything asks for (as Gradle does;
Maven's nearest-wins and the exact ranges [v,v] of androidx POMs can't resolve this set). A version
the registry does not serve is raised to the lowest served one above it. Kotlin multiplatform "root"
artifacts, whose code lives in their -android or -jvm variant, are left out.
Writes the dependencies of aars/pom.xml (or aars-test/pom.xml) between its CLOSURE markers: AARs as
type aar, provided, and plain jars, each with every transitive dependency excluded.
Usage: python3 closure.py                    (the app's closure, from top-level.txt)
       python3 closure.py top-level-test.txt test   (the tests' closure, less what the app's holds)
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/closure-poms")
NS = "{http://maven.apache.org/POM/4.0.0}"
# The Kotlin standard library comes from the Kotlin build at its own version.
SKIP = re.compile(r"^(junit:junit|org\.jetbrains\.kotlin:kotlin-stdlib(-jdk7|-jdk8|-common)?)$")


def version_key(v):
    key = []
    for p in re.split(r"[.\-]", v):
        key.append((2, int(p), "") if p.isdigit() else (1 if p in ("android", "jre") else 0, 0, p))
    return key


def fetch(path):
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        r = subprocess.run(["curl", "-sf", f"{REPO}/{path}"], capture_output=True)
        if r.returncode:
            return None
        os.makedirs(os.path.dirname(local), exist_ok=True)
        open(local, "wb").write(r.stdout)
    return open(local, "rb").read()


def served(g, a, v):
    """v if its POM exists, else the lowest served release above it."""
    if fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom") is not None:
        return v
    meta = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml") or b""
    versions = [x for x in re.findall(r"<version>([^<]+)</version>", meta.decode())
                if not re.search(r"alpha|beta|rc|dev", x, re.I)]
    ok = sorted((x for x in versions if version_key(x) >= version_key(v)), key=version_key)
    if not ok:
        sys.exit(f"not served: {g}:{a}:{v}")
    return ok[0]


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def pom(g, a, v):
    """(packaging, properties, managed versions, dependencies) of one POM, with its parents."""
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    root = ET.fromstring(data)
    props, managed = {}, {}
    parent = root.find(NS + "parent")
    if parent is not None:
        _, props, managed, _ = pom(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        props, managed = dict(props), dict(managed)
    props.update({"project.version": v, "project.groupId": g, "version": v})
    for p in root.find(NS + "properties") or []:
        props[p.tag.replace(NS, "")] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    dm = root.find(NS + "dependencyManagement")
    for d in (dm.find(NS + "dependencies") if dm is not None else None) or []:
        if text(d, "version"):
            managed[(sub(text(d, "groupId")), sub(text(d, "artifactId")))] = sub(text(d, "version"))
    deps = []
    for d in root.find(NS + "dependencies") or []:
        if text(d, "scope") in ("test", "provided", "system", "import") or text(d, "optional") == "true":
            continue
        dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        dv = sub(text(d, "version") or managed.get((dg, da), ""))
        dv = re.sub(r"^[\[(]([^,\])]*).*$", r"\1", dv)
        if dv:
            deps.append((dg, da, dv))
    return sub(text(root, "packaging") or "jar"), props, managed, deps


def main():
    best, types, nodeps = {}, {}, set()
    todo = []
    source, prefix = (sys.argv[1], sys.argv[2] + "-") if len(sys.argv) > 2 else ("top-level.txt", "")
    have = set()
    if prefix:
        have = set(re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>",
                              open(os.path.join(HERE, "..", "pom.xml")).read()))
    for line in open(os.path.join(HERE, source)):
        line = line.strip()
        if line and not line.startswith("#"):
            g, a, v, t, *flags = line.split(":")
            if "nodeps" in flags:
                nodeps.add((g, a))
            todo.append((g, a, v))
    while todo:
        g, a, v = todo.pop()
        if SKIP.match(f"{g}:{a}"):
            continue
        v = served(g, a, v)
        if (g, a) in best and version_key(best[(g, a)]) >= version_key(v):
            continue
        best[(g, a)] = v
        packaging, _, _, deps = pom(g, a, v)
        types[(g, a)] = packaging
        if (g, a) not in nodeps:
            todo.extend(deps)
    known = set(best) | have
    roots = {(g, a) for (g, a) in best if (g, a + "-android") in known or (g, a + "-jvm") in known}
    aars, jars = [], []
    for (g, a), v in sorted(best.items()):
        t = types[(g, a)]
        if (g, a) in roots or (g, a) in have or t not in ("aar", "jar", "bundle"):
            continue
        x = (f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
             + ("<type>aar</type><scope>provided</scope>" if t == "aar" else "")
             + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
        (aars if t == "aar" else jars).append(x)
    module = os.path.join(HERE, "..", "..", "aars-test" if prefix else "aars", "pom.xml")
    text = open(module).read()
    text = re.sub(r"(<!-- CLOSURE AARS -->\n).*?(\s*</dependencies>)",
                  lambda m: m.group(1) + "\n".join(aars) + "\n    <!-- CLOSURE JARS -->\n" + "\n".join(jars) + m.group(2), text, flags=re.S)
    open(module, "w").write(text)
    print(f"{len(aars)} aars, {len(jars)} jars")


if __name__ == "__main__":
    main()
