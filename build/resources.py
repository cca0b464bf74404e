#!/usr/bin/env python3
"""Unpacks the AARs that deps/ copied and compiles the app's and libraries' resources with aapt.

usage: resources.py PROJECT_ROOT DEPS_TARGET

- classes.jar and libs/*.jar of each AAR go into DEPS_TARGET/classes (Robolectric's own AARs into
  DEPS_TARGET/testaar-classes), since Maven cannot compile against an AAR;
- each AAR's res/ is copied with the rewrites Debian's aapt 10 needs, then aapt compiles them with
  src/main/res into DEPS_TARGET/resources.ap_ and writes R.java for the app and every library package;
- fields listed in a library's R.txt that aapt did not emit are added, so library code finds them;
- com/android/tools/test_config.properties tells Robolectric where the manifest and resources are.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

root, target = (os.path.abspath(a) for a in sys.argv[1:3])
TEST_AARS = ("monitor-", "espresso-idling-resource-")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# packages whose R the project keeps as a source file of its own
OWN_R = {"androidx.viewpager"}
MACROS = {}


def unzip_jar(data_or_path, dest):
    with zipfile.ZipFile(data_or_path) as z:
        z.extractall(dest, [n for n in z.namelist() if not n.endswith("/") and n != "META-INF/MANIFEST.MF"])


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def dedupe(m):
        seen = set()

        def once(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"\s*/>', once, m.group(0))
    return re.sub(r"<declare-styleable[\s\S]*?</declare-styleable>", dedupe, text)


def inline_macros(text):
    for _ in range(3):
        text = re.sub(r"@macro/(\w+)", lambda m: MACROS[m.group(1)], text)
    return text


def copy_res(src, dest):
    for d in os.listdir(src):
        v = re.search(r"-v(\d+)(-|$)", d)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dest, d, f)
            if f.endswith(".xml"):
                text = inline_macros(open(s, encoding="utf-8").read())
                if d.startswith("values"):
                    text = rewrite_values(text)
                else:
                    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                    if d.startswith("layout"):
                        text = text.replace('"@id/', '"@+id/')
                open(t, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(s, t)


def main():
    classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "testaar-classes")
    res_root, gen = os.path.join(target, "aar-res"), os.path.join(target, "generated-sources", "r")
    for d in (res_root, gen):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    packages, res_dirs, symbols = [], [], {}
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            dest = test_classes if name.startswith(TEST_AARS) else classes
            for n in z.namelist():
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    unzip_jar(z.open(n), dest)
            manifest = z.read("AndroidManifest.xml").decode()
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            if any(n.startswith("res/") and not n.endswith("/") for n in z.namelist()):
                raw = os.path.join(target, "aar-raw", name)
                shutil.rmtree(raw, ignore_errors=True)
                z.extractall(raw, [n for n in z.namelist() if n.startswith("res/")])
                for v in glob.glob(os.path.join(raw, "res", "values*", "*.xml")):
                    MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(v, encoding="utf-8").read()))
                copy_res(os.path.join(raw, "res"), os.path.join(res_root, name))
                res_dirs.append(os.path.join(res_root, name))
            if "R.txt" in z.namelist() and pkg not in OWN_R:
                packages.append(pkg)
                symbols[pkg] = z.read("R.txt").decode()
    app_res = os.path.join(root, "src", "main", "res")
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", manifest,
           "-I", FRAMEWORK, "-F", os.path.join(target, "resources.ap_"),
           "--extra-packages", ":".join(sorted(set(packages)))]
    for d in ([app_res] if os.path.isdir(app_res) else []) + res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    for pkg, txt in symbols.items():
        add_missing(os.path.join(gen, *pkg.split("."), "R.java"), txt)
    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.bradelin.gomusic\n"
                % (manifest, os.path.join(target, "resources.ap_")))


def add_missing(path, r_txt):
    src = open(path, encoding="utf-8").read()
    for kind, rtype, name, value in re.findall(r"^(int|int\[\]) (\w+) (\w+) (.*)$", r_txt, re.M):
        head = "public static final class %s {" % rtype
        if head not in src:
            src = src.replace("public final class R {", "public final class R {\n    " + head + "\n    }", 1)
        block = src[src.index(head):]
        block = block[:block.index("\n    }")]
        if re.search(r"\b%s\b\s*=" % re.escape(name), block):
            continue
        if kind == "int[]":
            field = "public static final int[] %s = {};" % name
        else:
            twin = re.search(r"\b%s\s*=\s*(\w+);" % re.escape(name.replace("_android_", "_")), block)
            field = "public static final int %s = %s;" % (name, twin.group(1) if twin and rtype == "styleable" else value)
        src = src.replace(head, head + "\n        " + field, 1)
    open(path, "w", encoding="utf-8").write(src)


main()
