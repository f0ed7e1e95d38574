#!/usr/bin/env python3
"""The aapt step of the build: app and AAR resources -> R classes and one resources file.

Called by the Maven build in generate-sources as `python3 build/resources.py` from the
repository root.  Input: every AAR of the build, unzipped to target/aars/<groupId>_<artifactId>/
(each with res/, R.txt, AndroidManifest.xml).  Output:

  target/aar-res/<name>/           each AAR's res/, rewritten so that Debian's aapt (v1) takes it
  target/r/R.txt                   every symbol with the id aapt gave it
  target/generated-sources/r/      R.java of net.solrarel.app (aapt) and one R.java per library
                                   package, built from that library's own R.txt with the app's ids
  target/resources.ap_             the binary resources (resources.arsc, res/, manifest)
  target/test-classes/com/android/tools/test_config.properties   for Robolectric

Rewrites applied to AAR resources (aapt v1 rejects the originals):
  * resource folders for API levels above the framework's (29) are dropped;
  * <id name="x"/>                      -> <item type="id" name="x"/>
  * <macro name="m">v</macro>           -> removed, every @macro/m replaced by v
  * <attr name="android:x" format=..>   -> format (and enum/flag children) dropped in styleables
  * <dimen name="x">30%</dimen>         -> <item type="dimen" format="fraction" name="x">30%</item>
  * @id/x in layouts and xml            -> @+id/x
  * attributes and style items naming an android: attribute the framework lacks are dropped,
    and so are items/attributes that reference an @android: resource the framework lacks.

Exits non-zero when aapt reports an error.
"""
import argparse
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = 'net.solrarel.app'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
FRAMEWORK_API = 29
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
MIN_SDK = '24'
TARGET_SDK = '34'


def log(msg):
    print('[resources] ' + msg, flush=True)


# ----------------------------------------------------------------------------------------------
# Framework contents
# ----------------------------------------------------------------------------------------------

def framework_symbols(aapt, framework):
    """Names of every public resource in the framework, by type ({'attr': {...}, ...})."""
    out = subprocess.run([aapt, 'dump', 'resources', framework], capture_output=True,
                         text=True, errors='replace').stdout
    syms = {}
    for m in re.finditer(r'spec resource 0x01[0-9a-f]{6} android:(\w+)/([\w.]+)', out):
        syms.setdefault(m.group(1), set()).add(m.group(2))
    if not syms.get('attr'):
        sys.exit('[resources] cannot read the framework resources from ' + framework)
    return syms


# ----------------------------------------------------------------------------------------------
# Folder qualifiers
# ----------------------------------------------------------------------------------------------

def folder_api(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


# ----------------------------------------------------------------------------------------------
# Text level rewrites
# ----------------------------------------------------------------------------------------------

ANDROID_REF = re.compile(r'[@?](?:\*)?android:(?:(\w+)/)?([\w.]+)')


def missing_android_ref(text, fw):
    """True if text references an @android:type/name or ?android:attr/name the framework lacks."""
    if not text or 'android:' not in text:
        return False
    for m in ANDROID_REF.finditer(text):
        typ = m.group(1) or 'attr'
        name = m.group(2)
        if typ in fw and name not in fw[typ]:
            return True
    return False


def expand_macros(text, macros):
    if '@macro/' not in text:
        return text
    for _ in range(10):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


# ----------------------------------------------------------------------------------------------
# XML handling (ElementTree keeps namespaces as {uri}name; the prefixes are re-registered)
# ----------------------------------------------------------------------------------------------

def register_namespaces(path):
    for _, (prefix, uri) in ET.iterparse(path, events=['start-ns']):
        try:
            ET.register_namespace(prefix, uri)
        except ValueError:  # prefixes like ns0 are ElementTree's own; it writes them itself
            pass


def write_xml(tree, path):
    tree.write(path, encoding='utf-8', xml_declaration=True)


def rewrite_values(path, macros, fw):
    register_namespaces(path)
    tree = ET.parse(path)
    root = tree.getroot()
    fw_attrs = fw['attr']
    for parent in list(root.iter()):
        for el in list(parent):
            tag = el.tag
            if tag == 'macro':
                parent.remove(el)
                continue
            if tag == 'id':
                el.tag = 'item'
                el.set('type', 'id')
            if tag == 'dimen' and (el.text or '').strip().endswith('%'):
                el.tag = 'item'
                el.set('type', 'dimen')
                el.set('format', 'fraction')
            if el.text:
                el.text = expand_macros(el.text, macros)
            for k, v in list(el.attrib.items()):
                el.set(k, expand_macros(v, macros))
            name = el.get('name', '')
            if parent.tag == 'declare-styleable' and tag == 'attr' and name.startswith('android:'):
                if name[8:] not in fw_attrs:
                    parent.remove(el)
                    continue
                for k in ('format',):
                    el.attrib.pop(k, None)
                for c in list(el):
                    el.remove(c)
                el.text = None
            if parent.tag == 'style' and tag == 'item':
                if name.startswith('android:') and name[8:] not in fw_attrs:
                    parent.remove(el)
                    continue
                if missing_android_ref(el.text, fw):
                    parent.remove(el)
                    continue
            if parent is root and missing_android_ref(el.text, fw) and tag != 'string':
                parent.remove(el)
                continue
    write_xml(tree, path)


def rewrite_xml_file(path, folder_type, macros, fw):
    """Layouts, drawables, colours, anims, xml: fix @id forward refs and missing framework bits."""
    register_namespaces(path)
    try:
        tree = ET.parse(path)
    except ET.ParseError:
        return
    fw_attrs = fw['attr']
    for el in tree.getroot().iter():
        for k, v in list(el.attrib.items()):
            if k.startswith('{%s}' % ANDROID_NS):
                an = k[len(ANDROID_NS) + 2:]
                if an not in fw_attrs:
                    del el.attrib[k]
                    continue
            v2 = expand_macros(v, macros)
            if folder_type in ('layout', 'xml') and v2.startswith('@id/'):
                v2 = '@+id/' + v2[4:]
            if missing_android_ref(v2, fw):
                del el.attrib[k]
                continue
            if v2 != v:
                el.set(k, v2)
        if el.text and '@macro/' in el.text:
            el.text = expand_macros(el.text, macros)
    write_xml(tree, path)


# ----------------------------------------------------------------------------------------------
# AARs
# ----------------------------------------------------------------------------------------------

def aar_package(aar_dir):
    man = os.path.join(aar_dir, 'AndroidManifest.xml')
    if not os.path.isfile(man):
        return None
    m = re.search(r'package\s*=\s*"([\w.]+)"', open(man, encoding='utf-8', errors='replace').read())
    return m.group(1) if m else None


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            if not folder.startswith('values'):
                continue
            d = os.path.join(res, folder)
            for f in os.listdir(d):
                if not f.endswith('.xml'):
                    continue
                text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                for m in re.finditer(r'<macro\s+name="([\w.]+)"\s*>(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


def copy_aar_res(name, src_res, dst_root, macros, fw):
    dst = os.path.join(dst_root, name)
    if os.path.exists(dst):
        shutil.rmtree(dst)
    os.makedirs(dst)
    for folder in sorted(os.listdir(src_res)):
        sdir = os.path.join(src_res, folder)
        if not os.path.isdir(sdir) or folder_api(folder) > FRAMEWORK_API:
            continue
        ddir = os.path.join(dst, folder)
        shutil.copytree(sdir, ddir)
        ftype = folder.split('-')[0]
        for f in os.listdir(ddir):
            p = os.path.join(ddir, f)
            if not f.endswith('.xml'):
                continue
            if ftype == 'values':
                rewrite_values(p, macros, fw)
            else:
                rewrite_xml_file(p, ftype, macros, fw)
    return dst


# ----------------------------------------------------------------------------------------------
# R.txt and library R classes
# ----------------------------------------------------------------------------------------------

def read_rtxt(path):
    """{(type, name): (javatype, value)} in file order."""
    syms = {}
    if not os.path.isfile(path):
        return syms
    for line in open(path, encoding='utf-8', errors='replace'):
        parts = line.strip().split(' ', 3)
        if len(parts) < 4:
            continue
        jt, typ, name, value = parts
        syms[(typ, name)] = (jt, value)
    return syms


def write_library_r(package, names, app_syms, gen_dir):
    """R for a library package: its own symbol names, the app's ids; non-final fields."""
    by_type = {}
    for typ, name in names:
        key = (typ, name)
        if key in app_syms:
            entry = app_syms[key]
        elif typ == 'styleable' and '_android_' in name and \
                (typ, name.replace('_android_', '_', 1)) in app_syms:
            # an index of a framework attribute that API 29 lacks (dropped from the styleable):
            # point it at the library's own attribute of the same name
            entry = app_syms[(typ, name.replace('_android_', '_', 1))]
        else:
            # dropped (API > 29 only): keep the field so library code still links
            entry = ('int[]', '{ }') if name and typ == 'styleable' and \
                '_' not in name else ('int', '0')
        by_type.setdefault(typ, []).append((name,) + entry)
    d = os.path.join(gen_dir, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    lines = ['/* Written by build/resources.py from the library R.txt with the app ids. */',
             'package %s;' % package, '', 'public final class R {', '    private R() {}']
    for typ in sorted(by_type):
        lines.append('    public static final class %s {' % typ)
        lines.append('        private %s() {}' % typ)
        for name, jt, value in sorted(by_type[typ]):
            if jt == 'int[]':
                lines.append('        public static int[] %s = %s;' % (name, value))
            else:
                lines.append('        public static int %s = %s;' % (name, value))
        lines.append('    }')
    lines.append('}')
    with open(os.path.join(d, 'R.java'), 'w') as fh:
        fh.write('\n'.join(lines) + '\n')
    return sum(len(v) for v in by_type.values())


# ----------------------------------------------------------------------------------------------
# Checks on the app's own resources
# ----------------------------------------------------------------------------------------------

def declared_styleables(app_res):
    """{styleable: [attr, ...]} in the order src/main/res declares them."""
    out = {}
    for folder in os.listdir(app_res):
        if not folder.startswith('values'):
            continue
        for f in os.listdir(os.path.join(app_res, folder)):
            if not f.endswith('.xml'):
                continue
            root = ET.parse(os.path.join(app_res, folder, f)).getroot()
            for st in root.iter('declare-styleable'):
                out[st.get('name')] = [a.get('name') for a in st.findall('attr')]
    return out


def check_styleable_order(app_res, app_syms):
    """The custom views read their attributes by index: the index aapt gave each attribute
    must be its place in the declaration."""
    bad = []
    for st, attrs in declared_styleables(app_res).items():
        for i, a in enumerate(attrs):
            key = ('styleable', '%s_%s' % (st, a.replace(':', '_')))
            got = app_syms.get(key, (None, None))[1]
            if got is None or int(got) != i:
                bad.append('%s_%s: index %s, declared %d' % (st, a, got, i))
    return bad


def defined_names(res_dirs):
    """(type, name) of every resource the folders define (enough to check public.xml)."""
    names = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            d = os.path.join(res, folder)
            if not os.path.isdir(d):
                continue
            typ = folder.split('-')[0]
            for f in os.listdir(d):
                if typ != 'values':
                    names.add((typ, f.split('.')[0]))
                    continue
                if not f.endswith('.xml'):
                    continue
                try:
                    root = ET.parse(os.path.join(d, f)).getroot()
                except ET.ParseError:
                    continue
                for el in root:
                    t = el.get('type') if el.tag == 'item' else el.tag
                    t = {'declare-styleable': 'styleable', 'string-array': 'array',
                         'integer-array': 'array'}.get(t, t)
                    if el.get('name'):
                        names.add((t, el.get('name')))
    return names


def pinned_fallbacks(app_res, res_dirs, out_dir):
    """public.xml pins names that libraries define (abc_*, mtrl_*): if a library of that name is
    not in the build, give the name a plain placeholder so the pin still resolves."""
    pub = os.path.join(app_res, 'values', 'public.xml')
    if not os.path.isfile(pub):
        return []
    have = defined_names([app_res] + res_dirs)
    missing = [(el.get('type'), el.get('name')) for el in ET.parse(pub).getroot().iter('public')
               if (el.get('type'), el.get('name')) not in have]
    if not missing:
        return []
    if os.path.exists(out_dir):
        shutil.rmtree(out_dir)
    os.makedirs(os.path.join(out_dir, 'values'))
    items = []
    for typ, name in missing:
        if typ in ('animator', 'anim'):
            os.makedirs(os.path.join(out_dir, typ), exist_ok=True)
            with open(os.path.join(out_dir, typ, name + '.xml'), 'w') as fh:
                fh.write('<?xml version="1.0" encoding="utf-8"?>\n'
                         '<set xmlns:android="http://schemas.android.com/apk/res/android" />\n')
        elif typ == 'drawable':
            items.append('    <item type="drawable" name="%s">#FF9E9E9E</item>' % name)
        else:
            items.append('    <item type="%s" name="%s" />' % (typ, name))
    with open(os.path.join(out_dir, 'values', 'pinned.xml'), 'w') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                 % '\n'.join(items))
    return missing


# ----------------------------------------------------------------------------------------------

def main():
    ap = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    ap.add_argument('aars', nargs='?', default=os.path.join(ROOT, 'target', 'aars'),
                    help='folder of unzipped AARs (default target/aars)')
    ap.add_argument('--target', default=os.path.join(ROOT, 'target'))
    ap.add_argument('--aapt', default=shutil.which('aapt') or '/usr/bin/aapt')
    ap.add_argument('--framework', default=FRAMEWORK)
    args = ap.parse_args()

    target = os.path.abspath(args.target)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    aar_res_root = os.path.join(target, 'aar-res')
    r_dir = os.path.join(target, 'r')
    gen_dir = os.path.join(target, 'generated-sources', 'r')
    ap_file = os.path.join(target, 'resources.ap_')

    aars = []
    if os.path.isdir(args.aars):
        for name in sorted(os.listdir(args.aars)):
            d = os.path.join(args.aars, name)
            if os.path.isdir(d):
                aars.append((name, d))
    else:
        log('no AAR folder at %s: app resources only' % args.aars)
    log('%d AARs in %s' % (len(aars), args.aars))

    fw = framework_symbols(args.aapt, args.framework)
    res_aars = [(n, d) for n, d in aars
                if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res'))]
    macros = collect_macros([os.path.join(d, 'res') for _, d in res_aars])

    if os.path.exists(aar_res_root):
        shutil.rmtree(aar_res_root)
    os.makedirs(aar_res_root)
    copied = [copy_aar_res(n, os.path.join(d, 'res'), aar_res_root, macros, fw)
              for n, d in res_aars]
    log('%d AAR res folders rewritten into %s' % (len(copied), aar_res_root))

    fallback = os.path.join(aar_res_root, 'zz-pinned-fallback')
    missing = pinned_fallbacks(app_res, copied, fallback)
    if missing:
        log('%d pinned names no AAR defines, given placeholders in %s: %s'
            % (len(missing), fallback, ', '.join('%s/%s' % m for m in missing[:20])))
        copied.append(fallback)

    for d in (r_dir, gen_dir):
        if os.path.exists(d):
            shutil.rmtree(d)
        os.makedirs(d)
    cmd = [args.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', MIN_SDK, '--target-sdk-version', TARGET_SDK,
           '-M', manifest, '-I', args.framework, '-S', app_res]
    for d in copied:
        cmd += ['-S', d]
    cmd += ['--output-text-symbols', r_dir, '-J', gen_dir, '-F', ap_file]
    log('aapt package (%d resource folders)' % (1 + len(copied)))
    proc = subprocess.run(cmd, capture_output=True, text=True, errors='replace')
    out = (proc.stdout or '') + (proc.stderr or '')
    errors = [l for l in out.splitlines() if 'error' in l.lower() or 'ERROR' in l]
    if out.strip():
        sys.stdout.write(out if len(out) < 20000 else out[:20000] + '\n...\n')
    if proc.returncode != 0 or errors or not os.path.isfile(ap_file):
        log('aapt failed (exit %d, %d error lines)' % (proc.returncode, len(errors)))
        return 1

    app_syms = read_rtxt(os.path.join(r_dir, 'R.txt'))
    bad = check_styleable_order(app_res, app_syms)
    if bad:
        log('styleable indices differ from the declared order (a library defines one of these '
            'attribute names; rename it in src/main/res/values/attrs.xml):\n  ' + '\n  '.join(bad))
        return 1
    packages = {}
    for name, d in aars:
        pkg = aar_package(d)
        if not pkg or pkg == APP_PACKAGE:
            continue
        names = list(read_rtxt(os.path.join(d, 'R.txt')).keys())
        if names:
            packages.setdefault(pkg, set()).update(names)
    total = 0
    for pkg in sorted(packages):
        total += write_library_r(pkg, packages[pkg], app_syms, gen_dir)
    log('R.java for %s and %d library packages (%d fields)' % (APP_PACKAGE, len(packages), total))

    cfg_dir = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as fh:
        fh.write('android_merged_manifest=%s\n' % manifest)
        fh.write('android_resource_apk=%s\n' % ap_file)
        fh.write('android_custom_package=%s\n' % APP_PACKAGE)
    log('wrote %s' % os.path.join(cfg_dir, 'test_config.properties'))
    return 0


if __name__ == '__main__':
    sys.exit(main())
