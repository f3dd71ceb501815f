#!/usr/bin/env python3
"""Unpacks the AARs that Maven resolved, puts their classes on the class path and links
all resources with Debian's aapt into R classes and target/resources.ap_.

Usage: aapt.py <target dir> <generated R dir>   (run by exec-maven-plugin in generate-sources)
"""
import filecmp
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, dest):
    if os.path.isdir(dest):
        return
    tmp = dest + ".tmp"
    shutil.rmtree(tmp, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(tmp)
    res = os.path.join(tmp, "res")
    if os.path.isdir(res):
        patch_res(res)
    os.rename(tmp, dest)


def patch_res(res):
    """AAR resources are made for aapt2; rewrite what aapt1 cannot read."""
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        for name in os.listdir(path):
            if not name.endswith(".xml"):
                continue
            f = os.path.join(path, name)
            text = open(f, encoding="utf-8").read()
            new = text
            if folder.startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'(<attr[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+")', r"\1\2", new)
                new = re.sub(r'(<attr[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r"\1", new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            else:
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                open(f, "w", encoding="utf-8").write(new)


def manifest_package(path):
    text = open(path, encoding="utf-8").read()
    m = re.search(r'package="([^"]+)"', text)
    return m.group(1) if m else None


def copy_jar(jar, classes):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if info.filename.endswith(".class") and not info.filename.startswith("META-INF"):
                out = os.path.join(classes, info.filename)
                if not os.path.exists(out):
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with z.open(info) as src, open(out, "wb") as dst:
                        shutil.copyfileobj(src, dst)


def main():
    target, rdir = sys.argv[1], sys.argv[2]
    base = os.path.dirname(os.path.abspath(target))
    aars = [a for a in open(os.path.join(target, "aars.txt")).read().strip().split(os.pathsep) if a]
    unpacked = os.path.join(target, "aar")
    classes = os.path.join(target, "classes")
    os.makedirs(unpacked, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    res_dirs, asset_dirs, packages = [], [], []
    for aar in aars:
        dest = os.path.join(unpacked, os.path.basename(aar)[:-4])
        unpack(aar, dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                copy_jar(jar, classes)
        if os.path.isdir(os.path.join(dest, "res")) and os.listdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        if os.path.isdir(os.path.join(dest, "assets")):
            asset_dirs.append(os.path.join(dest, "assets"))
        pkg = manifest_package(os.path.join(dest, "AndroidManifest.xml"))
        if pkg and pkg not in packages:
            packages.append(pkg)

    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    gen = os.path.join(target, "r.tmp")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(base, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    app_assets = os.path.join(base, "src/main/assets")
    for a in ([app_assets] if os.path.isdir(app_assets) else []) + asset_dirs:
        cmd += ["-A", a]
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(packages),
            "-J", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)

    # Write an R.java only when it changed, so that javac does not recompile everything.
    for root, _, files in os.walk(gen):
        for f in files:
            src = os.path.join(root, f)
            dst = os.path.join(rdir, os.path.relpath(src, gen))
            if not os.path.exists(dst) or not filecmp.cmp(src, dst, shallow=False):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)

    config = os.path.join(classes, "com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    shutil.rmtree(gen, ignore_errors=True)
    with open(config, "w") as out:
        out.write("android_merged_manifest=%s\n" % manifest)
        out.write("android_resource_apk=%s\n" % os.path.join(os.path.abspath(target), "resources.ap_"))


if __name__ == "__main__":
    main()
