#!/usr/bin/env python3
"""Build step run by the pom (generate-sources): unpacks the AARs, puts their classes on the class
paths, packages src/main/res with the libraries' res through Debian's aapt and writes R.

Usage: resources.py BASEDIR TARGETDIR JETIFIER_CLASSPATH
- target/aars/*.aar go to target/classes, target/test-aars/*.aar to target/test-classes; an AAR
  compiled against the old support library is first rewritten by jetifier (scripts/Jetify.java).
- Library res is normalised for aapt v1 (see GUIDE.md) into target/aar-res.
- The ids of the committed R files (src/main/java/com/raldario/winwin/R.java, com/raldario/rtc/R.java)
  are kept: a public.xml is written from them for every resource that the res defines. aapt v1
  insists that attr is the package's first type (0x01), where the committed R has anim: these two
  types trade their type bytes (attr 0x7f04xxxx becomes 0x7f01xxxx, anim 0x7f01xxxx becomes
  0x7f04xxxx); every other id keeps its value.
- Output: target/resources.ap_ and target/generated-sources/r (R of the app, base, rtc and each library).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target, jetifier_cp = sys.argv[1], sys.argv[2], sys.argv[3] if len(sys.argv) > 3 else ""
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA_PACKAGES = ["com.raldario.base", "com.raldario.rtc"]
COMMITTED_R = ["src/main/java/com/raldario/winwin/R.java", "src/main/java/com/raldario/rtc/R.java"]


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, "aar", name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    if needs_jetifier(jars[0]):
        fixed = os.path.join(target, "aar", name + "-jetified.aar")
        subprocess.run(["java", "-cp", jetifier_cp, os.path.join(base, "scripts", "Jetify.java"), aar, fixed], check=True)
        shutil.rmtree(out)
        with zipfile.ZipFile(fixed) as z:
            z.extractall(out)
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.startswith("META-INF/") and entry.endswith((".SF", ".RSA", ".DSA")):
                        continue
                    z.extract(entry, classes_dir)
    return out


def needs_jetifier(jar):
    if not os.path.isfile(jar):
        return False
    with zipfile.ZipFile(jar) as z:
        own = [e for e in z.namelist() if e.endswith(".class") and not e.startswith(("androidx/", "android/support/"))]
        return any(b"Landroid/support/" in z.read(e) for e in own)


def api_level_30_or_more(folder):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) >= 30 for q in folder.split("-")[1:])


def normalise(res_in, res_out):
    """Library res as aapt v1 reads it."""
    macros = {}
    for f in glob.glob(os.path.join(res_in, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(res_in)):
        if api_level_30_or_more(folder):
            continue
        os.makedirs(os.path.join(res_out, folder), exist_ok=True)
        for name in os.listdir(os.path.join(res_in, folder)):
            src, dst = os.path.join(res_in, folder, name), os.path.join(res_out, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(src, dst)
                continue
            text = open(src, encoding="utf-8").read()
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
                text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%p?)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
                if "android:lStar=" in text:
                    text = text.replace("android:lStar=", "app:lStar=")
                    if "xmlns:app=" not in text:
                        text = re.sub(r"(<\w[\w.]*)", r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', text, count=1)
            open(dst, "w", encoding="utf-8").write(text)


def committed_ids():
    ids = {}
    for path in COMMITTED_R:
        kind = None
        for line in open(os.path.join(base, path), encoding="utf-8"):
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.match(r"\s*public static (?:final )?int (\w+)\s*=\s*(-?\d+|0x[0-9a-fA-F]+);", line)
            if m and kind != "styleable":
                value = int(m.group(2), 0) & 0xFFFFFFFF
                ids[(kind, m.group(1))] = value ^ (0x00050000 if kind in ("attr", "anim") else 0)
    return ids


def aapt(res_dirs, packages, manifest, out_r, symbols):
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-J", out_r, "-F", os.path.join(target, "resources.ap_"), "--output-text-symbols", symbols]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        cmd += ["-A", os.path.join(base, "src/main/assets")]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def up_to_date():
    """True when the last run's outputs are newer than every input (the pom names the AARs)."""
    out = os.path.join(target, "resources.ap_")
    if not os.path.isfile(out) or not os.path.isdir(os.path.join(target, "generated-sources", "r")):
        return False
    inputs = [os.path.join(base, p) for p in ["pom.xml", "src/main/AndroidManifest.xml", "scripts/resources.py"] + COMMITTED_R]
    for folder in ("src/main/res", "src/main/assets"):
        for root, dirs, files in os.walk(os.path.join(base, folder)):
            inputs += [root] + [os.path.join(root, f) for f in files]
    return all(os.path.getmtime(p) < os.path.getmtime(out) for p in inputs if os.path.exists(p))


def main():
    if up_to_date():
        return
    classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    lib_res, packages = [], []
    for aar_dir, dest in (("aars", classes), ("test-aars", test_classes)):
        for aar in sorted(glob.glob(os.path.join(target, aar_dir, "*.aar"))):
            if aar_dir == "test-aars" and os.path.exists(os.path.join(target, "aars", os.path.basename(aar))):
                continue
            out = unpack(aar, dest)
            if dest is test_classes:
                continue
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            r_txt = os.path.join(out, "R.txt")
            if os.path.isdir(os.path.join(out, "res")) or (os.path.isfile(r_txt) and os.path.getsize(r_txt)):
                packages.append(package)
            if os.path.isdir(os.path.join(out, "res")):
                res_out = os.path.join(target, "aar-res", os.path.basename(aar)[:-4])
                shutil.rmtree(res_out, ignore_errors=True)
                normalise(os.path.join(out, "res"), res_out)
                lib_res.append(res_out)

    app_res = os.path.join(target, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    if os.path.isdir(os.path.join(base, "src/main/res")):
        shutil.copytree(os.path.join(base, "src/main/res"), app_res)
    os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    packages = sorted(set(packages + EXTRA_PACKAGES))
    out_r = os.path.join(target, "generated-sources", "r")
    symbols = os.path.join(target, "symbols")
    shutil.rmtree(out_r, ignore_errors=True)
    shutil.rmtree(symbols, ignore_errors=True)
    os.makedirs(out_r)
    os.makedirs(symbols)

    # pass 1: what the res defines; pass 2: with the committed ids pinned
    aapt([app_res] + lib_res, [], manifest, out_r, symbols)
    defined = set()
    for line in open(os.path.join(symbols, "R.txt")):
        parts = line.split()
        if parts[0] == "int":
            defined.add((parts[1], parts[2]))
    pinned = sorted((v, k) for k, v in committed_ids().items() if k in defined)
    # R names a dotted resource (com.google.firebase.crashlytics.mapping_file_id) with underscores
    dotted = {n.replace(".", "_"): n for f in glob.glob(os.path.join(app_res, "values*", "*.xml"))
              for n in re.findall(r'name="([\w.]+\.[\w.]+)"', open(f, encoding="utf-8").read())}
    with open(os.path.join(app_res, "values", "zz_public_ids.xml"), "w") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        for value, (kind, name) in pinned:
            f.write(f'    <public type="{kind}" name="{dotted.get(name, name)}" id="0x{value:08x}"/>\n')
        f.write("</resources>\n")
    shutil.rmtree(out_r)
    os.makedirs(out_r)
    aapt([app_res] + lib_res, packages, manifest, out_r, symbols)

    # androidx core reads ColorStateListItem_android_lStar, which aapt v1 cannot declare
    for r_java in glob.glob(os.path.join(out_r, "**", "R.java"), recursive=True):
        text = open(r_java, encoding="utf-8").read()
        m = re.search(r"(\s*public static (?:final )?int ColorStateListItem_lStar\s*=\s*\d+;)", text)
        if m:
            text = text.replace(m.group(1), m.group(1) + m.group(1).replace("ColorStateListItem_lStar", "ColorStateListItem_android_lStar"))
            open(r_java, "w", encoding="utf-8").write(text)


main()
