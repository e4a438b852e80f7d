#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (no Android SDK or Gradle here).

Unpacks the AARs that maven-dependency-plugin copied into target/aar/ (classes.jar and
libs/*.jar onto target/classes, test-only AARs onto target/test-classes) and runs Debian's
aapt over src/main/res, the manifest and the AARs' res/ folders to make R.java and the
resource apk (target/resources.ap_) that Robolectric reads.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_jars(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar_path = os.path.join(dest, ".jar-tmp")
                with open(jar_path, "wb") as out:
                    out.write(z.read(name))
                with zipfile.ZipFile(jar_path) as jar:
                    for entry in jar.namelist():
                        if entry.endswith(".class") or not entry.startswith("META-INF/"):
                            if not entry.endswith("/"):
                                jar.extract(entry, dest)
                os.remove(jar_path)


def unpack_res(aar, dest):
    """Extracts res/ of the AAR into dest; returns the package if its R.txt is not empty."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for name in names:
            if name.startswith("res/") and not name.endswith("/"):
                z.extract(name, dest)
        has_r = "R.txt" in names and z.read("R.txt").strip()
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
    return package if has_r else None


def main(base):
    target = os.path.join(base, "target")
    main_dir = os.path.join(target, "aar", "main")
    all_dir = os.path.join(target, "aar", "all")
    classes = os.path.join(target, "classes")
    aar_classes = os.path.join(target, "aar-classes")
    test_classes = os.path.join(target, "test-classes")
    res_root = os.path.join(target, "aar-res")
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(aar_classes, ignore_errors=True)
    for d in (classes, test_classes, aar_classes):
        os.makedirs(d, exist_ok=True)
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)

    main_aars = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
    test_aars = [a for a in sorted(os.listdir(all_dir)) if a not in main_aars] if os.path.isdir(all_dir) else []
    res_dirs, packages = [], []
    for aar in main_aars:
        path = os.path.join(main_dir, aar)
        unpack_jars(path, aar_classes)
        dest = os.path.join(res_root, aar[:-4])
        package = unpack_res(path, dest)
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        if package and package not in packages:
            packages.append(package)
    shutil.copytree(aar_classes, classes, dirs_exist_ok=True)
    for aar in test_aars:
        unpack_jars(os.path.join(all_dir, aar), test_classes)

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "-S", os.path.join(base, "src", "main", "res")]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for d in res_dirs:
        cmd += ["-S", d]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]))
