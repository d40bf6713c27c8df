#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt, as the Android build would (BUILD.md, "Resources").

Run by Maven (exec-maven-plugin, generate-sources) from app/:  python3 aapt.py <target dir>
1. copies each unpacked AAR's res/ (qualifier folders -v30 and newer dropped, but for layouts, which
   Glance holds only there), rewrites AAPT2's
   <id name="x"/> to <item name="x" type="id"/>, and drops what only AAPT2 reads (<macro>, whose uses take its value; an attr
   named twice in one declare-styleable, a framework attr given a format, a dimen in percent, an id named before it is declared); an <attr name="android:X"/> that the API 29
   framework lacks becomes a local android_X attr;
2. writes the manifest of the resource APK: the app's, plus the <application> children of every
   library, the tests' too (Robolectric reads the manifest inside the APK);
3. runs aapt package into <target>/resources.ap_ and the R classes of the libraries;
4. fails when aapt's ids for the app's resources differ from the given R.java, then deletes aapt's
   copy of com/quarivio/R.java: the given one is the app's R;
5. writes the test config that Robolectric 4.18.1 reads.
"""
import glob, os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

ANDROID = "{http://schemas.android.com/apk/res/android}"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP = os.path.dirname(os.path.abspath(__file__))
LOCAL_ATTRS = ("lStar",)
MACROS = {}
DEFINED = set()


def copy_res(src, dst):
    for folder in os.listdir(src):
        m = re.search(r"-v(\d+)(-|$)", folder)
        if m and int(m.group(1)) >= 30 and not folder.startswith("layout"):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path, out = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if name.endswith(".xml"):
                text = open(path, encoding="utf-8").read()
                for _ in range(3):
                    text = re.sub(r"@macro/([\w.]+)", lambda m: MACROS[m.group(1)], text)
            if folder.startswith("values") and name.endswith(".xml"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
                text = re.sub(r"<macro name=.*?</macro>", "", text, flags=re.S)  # AAPT2 only
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_attrs, text, flags=re.S)
                for attr in LOCAL_ATTRS:
                    if f'"android:{attr}"' in text:
                        text = text.replace(f'"android:{attr}"', f'"android_{attr}"')
                        if attr not in DEFINED:
                            DEFINED.add(attr)
                            text = text.replace("<resources>", f'<resources><attr name="android_{attr}" format="float"/>', 1)
                open(out, "w", encoding="utf-8").write(text)
            elif name.endswith(".xml"):
                if folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')  # AAPT2 takes ids declared further on
                open(out, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(path, out)


def dedupe_attrs(styleable):
    """AAPT2 takes an attr named twice in one declare-styleable; aapt does not."""
    seen = set()

    def once(m):
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', styleable.group(0))
    return re.sub(r'<attr name="([^"]+)"\s*/>', once, text)


def merge_manifests(out):
    """The app's manifest plus the <application> children of every library's, as Android's manifest
    merger would join them (one entry a component name, their meta-data together)."""
    ET.register_namespace("android", ANDROID[1:-1])
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    app = ET.parse(os.path.join(APP, "src/main/AndroidManifest.xml"))
    application = app.getroot().find("application")
    named = {(c.tag, c.get(ANDROID + "name")): c for c in application}
    for manifest in sorted(glob.glob(os.path.join(APP, "../aars*/target/aars/*/AndroidManifest.xml"))):
        text = open(manifest, encoding="utf-8").read().replace("${applicationId}", "com.quarivio")
        lib = ET.fromstring(text).find("application")
        for child in lib if lib is not None else []:
            key = (child.tag, child.get(ANDROID + "name"))
            if key in named:
                named[key].extend(child)
            else:
                named[key] = child
                application.append(child)
    app.write(out, encoding="utf-8", xml_declaration=True)


def given_ids():
    ids, kind = {}, None
    for line in open(os.path.join(APP, "src/main/java/com/quarivio/R.java")):
        m = re.search(r"class (\w+) \{", line)
        if m:
            kind = m.group(1)
        m = re.search(r"int (\w+) = (\d+);", line)
        if m and kind != "R":
            ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def main():
    target = os.path.abspath(sys.argv[1])
    res_root, gen = os.path.join(target, "aar-res"), os.path.join(target, "generated-sources/aapt")
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs, packages = [], []
    for values in glob.glob(os.path.join(APP, "../aars*/target/aars/*/res/values*/*.xml")):
        MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values, encoding="utf-8").read()))
    for aar in sorted(glob.glob(os.path.join(APP, "../aars*/target/aars/*"))):
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if os.path.isdir(os.path.join(aar, "res")):
            module = os.path.basename(os.path.dirname(os.path.dirname(os.path.dirname(aar))))
            dst = os.path.join(res_root, module + "-" + os.path.basename(aar))
            os.makedirs(dst)
            copy_res(os.path.join(aar, "res"), dst)
            res_dirs += ["-S", dst]
        r_txt = os.path.join(aar, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) and os.path.exists(manifest):
            packages.append(re.search(r'package="([^"]+)"', open(manifest).read()).group(1))

    merged_path = os.path.join(target, "aapt/AndroidManifest.xml")
    os.makedirs(os.path.dirname(merged_path), exist_ok=True)
    merge_manifests(merged_path)

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
           "-M", merged_path, "-I", FRAMEWORK, "-S", os.path.join(APP, "src/main/res"), *res_dirs,
           "--extra-packages", ":".join(sorted(set(packages) - {"com.quarivio"})),
           "-J", gen, "-F", os.path.join(target, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stderr[-6000:])

    app_r = os.path.join(gen, "com/quarivio/R.java")
    made, kind = {}, None
    for line in open(app_r):
        m = re.search(r"class (\w+) \{", line)
        if m:
            kind = m.group(1)
        m = re.search(r"int (\w+)=0x([0-9a-f]+);", line)
        if m:
            made[(kind, m.group(1))] = int(m.group(2), 16)
    wrong = [f"{k}.{n}: R.java {v:#x}, aapt {made.get((k, n), 0):#x}" for (k, n), v in given_ids().items() if made.get((k, n)) != v]
    if wrong:
        sys.exit("resource ids differ from R.java:\n" + "\n".join(wrong[:50]) + f"\n({len(wrong)} in all)")
    os.remove(app_r)

    config = os.path.join(target, "generated-test-resources/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, "w").write(f"android_merged_manifest={merged_path}\nandroid_resource_apk={target}/resources.ap_\n"
                            "android_custom_package=com.quarivio\n")


if __name__ == "__main__":
    main()
