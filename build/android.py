#!/usr/bin/env python3
"""Build step for the Android parts Maven can't handle (run by the pom at generate-sources).

Copies src/main/java and stubs/ into target/build-src, less the files named in left-out.txt.
Puts each unpacked AAR's classes.jar (and libs/*.jar) into target/classes, runs Debian's aapt over
src/main/res and every AAR's res/ to generate R (the app's and each library's) and a resources apk,
and writes com/android/tools/test_config.properties so Robolectric finds them.
Usage: android.py FRAMEWORK_RES_APK
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
aars = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
APP = "ru.pelvonor.farmakopeika"


def unpack_classes(d):
    """Returns the class path entries that the AAR puts into target/classes."""
    stamp = os.path.join(d, ".unpacked")
    if os.path.exists(stamp):
        with open(stamp, encoding="utf-8") as fh:
            return fh.read().split("\n")
    names = []
    libs = os.path.join(d, "libs")
    jars = [os.path.join(d, "classes.jar")]
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith(".class") or (n.startswith("META-INF/") and not n.endswith("/")
                                                and not n.endswith("MANIFEST.MF")):
                        z.extract(n, classes)
                        names.append(n)
    with open(stamp, "w", encoding="utf-8") as fh:
        fh.write("\n".join(names))
    return names


# aapt (Android 10) takes only aapt1 syntax: rewrite what only aapt2 reads, in a copy.
FIXES = [
    (re.compile(r'<id\s+name="([^"]+)"\s*/>'), r'<item type="id" name="\1"/>'),
    (re.compile(r'<attr\b[^>]*name="android:[^>]*>'), lambda m: re.sub(r'\sformat="[^"]*"', "", m.group(0))),
    (re.compile(r'"@id/'), '"@+id/'),
]


def fixed_res(name, src):
    dst = os.path.join(target, "aar-res", name)
    if os.path.isdir(dst):
        return dst
    shutil.copytree(src, dst)
    for root, _, files in os.walk(dst):
        for f in files:
            if f.endswith(".xml"):
                p = os.path.join(root, f)
                with open(p, encoding="utf-8") as fh:
                    text = fh.read()
                new = text
                for pattern, repl in FIXES:
                    new = pattern.sub(repl, new)
                if new != text:
                    with open(p, "w", encoding="utf-8") as fh:
                        fh.write(new)
    return dst


def sync_sources():
    with open(os.path.join(base, "left-out.txt"), encoding="utf-8") as fh:
        left_out = {l.strip() for l in fh if l.strip()}
    out = os.path.join(target, "build-src")
    wanted = set()
    for top in ("src/main/java", "stubs"):
        for root, _, files in os.walk(os.path.join(base, top)):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), base)
                if rel not in left_out:
                    wanted.add(rel)
    for root, _, files in os.walk(out):
        for f in files:
            p = os.path.join(root, f)
            if os.path.relpath(p, out) not in wanted:
                os.remove(p)
    for rel in wanted:
        src, dst = os.path.join(base, rel), os.path.join(out, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
    os.makedirs(os.path.join(out, "src/main/java"), exist_ok=True)
    os.makedirs(os.path.join(out, "stubs"), exist_ok=True)


def main():
    framework = sys.argv[1]
    sync_sources()
    os.makedirs(classes, exist_ok=True)
    files = os.path.join(target, "aar-files")
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        d = os.path.join(aars, f[:-len(".aar")])
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(d)
    res_dirs, packages, library = [], [], set()
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        d = os.path.join(aars, name)
        library.update(unpack_classes(d))
        manifest = os.path.join(d, "AndroidManifest.xml")
        res = os.path.join(d, "res")
        if os.path.exists(manifest):
            with open(manifest, encoding="utf-8") as fh:
                m = re.search(r'package="([^"]+)"', fh.read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(fixed_res(name, res))
    # The app's classes are compiled anew each time: none of a file now left out may linger.
    for root, _, names in os.walk(classes):
        for f in names:
            p = os.path.join(root, f)
            if f.endswith(".class") and os.path.relpath(p, classes) not in library:
                os.remove(p)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-I", framework, "-F", apk,
           "-S", os.path.join(base, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    cfg_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    assets = os.path.join(base, "src/main/assets")
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                 "android_custom_package=%s\n" % (os.path.join(base, "src/main/AndroidManifest.xml"),
                                                  apk, assets, APP))


if __name__ == "__main__":
    main()
