#!/usr/bin/env python3
"""The Android part of the Maven build, run at generate-sources.

- Unpacks each AAR that Maven resolved (target/aar-main.txt, target/aar-test.txt): its classes go into
  target/classes (test-only AARs into target/test-classes), its res and manifest are kept.
- Runs Debian's aapt (v1) over src/main/res and every AAR's res, with src/main/assets, against
  Debian's framework-res.apk: target/resources.ap_ and target/R.txt.
- Writes R.java for the app's three packages (all symbols) and for each AAR's package (its own
  symbols), all with the ids aapt gave.
- Merges the AARs' application components into target/AndroidManifest.xml and writes
  com/android/tools/test_config.properties for Robolectric.
Usage: android_resources.py <project dir> <target dir>
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.teldatro.mysteryshopping', 'com.teldatro.lib_common', 'com.teldatro.album']

project, target = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(target, 'aar')


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith('.aar')]


# AARs built against the old support library (no AndroidX build of them is served): their class
# files are pointed at the AndroidX classes, as Jetifier does in a Gradle build.
JETIFY = ('arouter-api-', 'refresh-')
SUPPORT_TO_ANDROIDX = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
    ('android/support/v4/app/', 'androidx/core/app/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/view/animation/', 'androidx/interpolator/view/animation/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]


def jetify(data):
    """Rewrites the class names in a class file's constant pool."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + n]
            if b'android/support/' in text:
                t = text.decode('utf-8', 'surrogateescape')
                for old, new in SUPPORT_TO_ANDROIDX:
                    t = t.replace(old, new)
                text = t.encode('utf-8', 'surrogateescape')
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 9: 5, 10: 5, 11: 5, 12: 5,
                    17: 5, 18: 5, 15: 4}[tag]
            out += data[pos:pos + size]
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_res(os.path.join(out, 'res'))
    os.makedirs(classes_dir, exist_ok=True)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            rewrite = os.path.basename(aar).startswith(JETIFY)
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                    if member.endswith('.kotlin_module') or (member.endswith('.class') and not member.startswith('META-INF/')):
                        if rewrite and member.endswith('.class'):
                            path = os.path.join(classes_dir, member)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            open(path, 'wb').write(jetify(z.read(member)))
                        else:
                            z.extract(member, classes_dir)
    return out


def fix_res(res):
    """aapt v1 rejects a few forms that AARs use: <id name=".."/> and percent dimens in values, format=
    on android: attributes inside styleables, and @id/x references to ids that only a later file
    declares (they are declared up front)."""
    if not os.path.isdir(res):
        return
    ids = set()
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if not f.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', text))
            if not folder.startswith('values'):
                continue
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
    if ids:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'aapt_declared_ids.xml'), 'w', encoding='utf-8') as out:
            out.write('<resources>\n%s</resources>\n' % ''.join(
                '    <item type="id" name="%s"/>\n' % i for i in sorted(ids)))


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isdir(p):
            for root, _, files in os.walk(p):
                for f in files:
                    t = max(t, os.path.getmtime(os.path.join(root, f)))
        elif os.path.exists(p):
            t = max(t, os.path.getmtime(p))
    return t


def merge_manifest(app_manifest, libs, out):
    text = open(app_manifest, encoding='utf-8').read()
    extra = []
    for lib in libs:
        m = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(m):
            continue
        lt = open(m, encoding='utf-8').read()
        body = re.search(r'<application[^>]*?(?:/>|>(.*?)</application>)', lt, re.S)
        if body and body.group(1) and body.group(1).strip():
            extra.append(body.group(1).replace('${applicationId}', APP_PACKAGES[0]))
    if extra:
        text = text.replace('</application>', '\n'.join(extra) + '\n    </application>')
    text = text.replace('${applicationId}', APP_PACKAGES[0])
    open(out, 'w', encoding='utf-8').write(text)


def java_r(package, rows, only=None):
    by_type = {}
    for kind, rtype, name, value in rows:
        if only is not None and (rtype, name) not in only:
            continue
        by_type.setdefault(rtype, []).append((kind, name, value))
    out = ['package %s;\n' % package, 'public final class R {']
    for rtype in sorted(by_type):
        out.append('    public static final class %s {' % rtype)
        for kind, name, value in by_type[rtype]:
            if kind == 'int[]':
                out.append('        public static final int[] %s = %s;' % (name, value))
            else:
                out.append('        public static final int %s = %s;' % (name, value))
        out.append('    }')
    out.append('}\n')
    path = os.path.join(target, 'generated-sources', 'r', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(out))


def parse_rtxt(path):
    rows = []
    for line in open(path, encoding='utf-8'):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
        if m:
            rows.append(m.groups())
    return rows


def main():
    # The copied app sources are laid anew each build, so a file left out or removed leaves no copy.
    shutil.rmtree(os.path.join(target, 'generated-sources', 'app'), ignore_errors=True)
    main_aars = read_list('aar-main.txt')
    test_aars = [a for a in read_list('aar-test.txt') if a not in main_aars]
    libs = [unpack(a, os.path.join(target, 'classes')) for a in main_aars]
    for a in test_aars:
        unpack(a, os.path.join(target, 'test-classes'))

    res = os.path.join(project, 'src', 'main', 'res')
    assets = os.path.join(project, 'src', 'main', 'assets')
    manifest = os.path.join(target, 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    rtxt = os.path.join(target, 'R.txt')
    inputs = [res, assets, os.path.join(project, 'src', 'main', 'AndroidManifest.xml'), __file__] + libs
    if not (os.path.exists(apk) and os.path.exists(rtxt) and os.path.getmtime(apk) > newest(inputs)):
        merge_manifest(os.path.join(project, 'src', 'main', 'AndroidManifest.xml'), libs, manifest)
        cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
               '-I', FRAMEWORK, '-F', apk, '--output-text-symbols', target, '-m', '-J', os.path.join(target, 'aapt-r'), '-S', res]
        for lib in libs:
            if os.path.isdir(os.path.join(lib, 'res')):
                cmd += ['-S', os.path.join(lib, 'res')]
        if os.path.isdir(assets):
            cmd += ['-A', assets]
        os.makedirs(os.path.join(target, 'aapt-r'), exist_ok=True)
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit('aapt failed')
    rows = parse_rtxt(rtxt)
    r_dir = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    for package in APP_PACKAGES:
        java_r(package, rows)
    seen = set(APP_PACKAGES)
    for lib in libs:
        lib_rtxt = os.path.join(lib, 'R.txt')
        m = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(m) or not os.path.exists(lib_rtxt) or os.path.getsize(lib_rtxt) == 0:
            continue
        package = package_of(m)
        if package in seen:
            continue
        seen.add(package)
        own = {(t, n) for _, t, n, _ in parse_rtxt(lib_rtxt)}
        java_r(package, rows, own)

    props = os.path.join(target, 'generated-test-resources', 'android', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, APP_PACKAGES[0]))


main()
