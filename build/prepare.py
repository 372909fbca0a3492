#!/usr/bin/env python3
"""Prepares what javac and Robolectric need from the Android libraries, run by Maven in generate-sources.

- jetifies the libraries built on the old support library (and the ARouter processor) to androidx;
- unzips each AAR's classes.jar and libs/*.jar into target/classes (the test AARs into target/test-classes);
- copies each AAR's res (patched for aapt v1) and runs Debian's aapt over the app's and the libraries' res,
  which writes R for the app, its modules and every library package with res, and target/resources.ap_;
- writes R2 (ButterKnife's copy of R) for the modules whose @BindView reads it;
- writes com/android/tools/test_config.properties, the file Robolectric reads.
"""
import io, os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(target)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MODULES = ["com.lw.linwear", "com.lw.commonsdk", "com.lw.commonres", "com.lw.module_home", "com.lw.module_device",
           "com.lw.module_sport", "com.lw.module_share", "com.lw.module_user"]
R2_MODULES = ["com.lw.module_home", "com.lw.module_device", "com.lw.module_sport", "com.lw.module_share",
              "com.lw.module_user", "com.lw.linwear"]
# libraries whose classes still name android.support
JETIFY = ["arouter-api.aar", "refresh-layout-kernel.aar", "ap/arouter-compiler.jar"]


def jetify():
    tools = os.path.join(target, "tools")
    stamp = os.path.join(tools, "jetified")
    if os.path.exists(stamp):
        return
    pairs = []
    for name in JETIFY:
        source = os.path.join(target, "aar", name) if name.endswith(".aar") else os.path.join(tools, name)
        if os.path.exists(source):
            original = source + ".orig"
            shutil.move(source, original)
            pairs += [original, source]
    classpath = ":".join(os.path.join(tools, f) for f in os.listdir(tools) if f.endswith(".jar"))
    subprocess.run(["java", "-cp", classpath, os.path.join(base, "build", "Jetify.java")] + pairs, check=True)
    open(stamp, "w").close()


def unpack_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    for member in jar.namelist():
                        if member.endswith(".class") or not member.startswith("META-INF/"):
                            jar.extract(member, out)


def patch_res(res):
    """Rewrites what aapt v1 rejects in res built by aapt2."""
    layout_ids, declared = set(), set()
    for folder in os.listdir(res):
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if not name.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            new = text
            if folder.startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr [^>]*name="android:[^"]+"[^>]*>',
                             lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
                declared.update(re.findall(r'type="id" name="([^"]+)"', new))
            else:
                layout_ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', new))
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
    missing = sorted(layout_ids - declared)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "aapt_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in missing) + "</resources>\n")


def unpack_res(aar, out):
    """Copies the AAR's res into out/res and returns its package, or None when it has no res."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return None
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        shutil.rmtree(out, ignore_errors=True)
        for n in names:
            z.extract(n, out)
    patch_res(os.path.join(out, "res"))
    return package


def main():
    jetify()
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    packages, res_dirs = [], []
    for folder, out in (("aar", classes), ("aar-test", test_classes)):
        directory = os.path.join(target, folder)
        for name in sorted(os.listdir(directory)) if os.path.isdir(directory) else []:
            if not name.endswith(".aar"):
                continue
            aar = os.path.join(directory, name)
            unpack_classes(aar, out)
            if folder == "aar":
                package = unpack_res(aar, os.path.join(target, "aar-res", name[:-4]))
                if package:
                    packages.append(package)
                    res_dirs.append(os.path.join(target, "aar-res", name[:-4], "res"))
    generated = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    command = ["aapt", "package", "-f", "--auto-add-overlay", "-m", "-J", generated,
               "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
               "-S", os.path.join(base, "src", "main", "res")]
    for r in res_dirs:
        command += ["-S", r]
    if os.path.isdir(os.path.join(base, "src", "main", "assets")):
        command += ["-A", os.path.join(base, "src", "main", "assets")]
    extra = [p for p in MODULES[1:] + packages if p != MODULES[0]]
    command += ["-I", FRAMEWORK, "--extra-packages", ":".join(dict.fromkeys(extra)),
                "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)
    for module in R2_MODULES:
        folder = os.path.join(generated, *module.split("."))
        text = open(os.path.join(folder, "R.java"), encoding="utf-8").read()
        text = re.sub(r"\bclass R\b", "class R2", text)
        open(os.path.join(folder, "R2.java"), "w", encoding="utf-8").write(text)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=%s\n" % MODULES[0])


main()
