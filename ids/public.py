#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that src/main/res defines and that the
first commit's R.java files (this folder) record is pinned to the id they give it.
Run from the project's root after adding resources: python3 ids/public.py"""
import glob, os, re
from xml.etree import ElementTree

ids = {}
for path in glob.glob('ids/**/R.java', recursive=True):
    kind = None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'static final int (\w+) = (0x7f[0-9a-fA-F]{6});', line)
        if m and kind != 'styleable':
            ids[(kind, m.group(1))] = m.group(2).lower()

defined = set()
ANDROID = '{http://schemas.android.com/apk/res/android}'
for path in glob.glob('src/main/res/*/*'):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    name = os.path.basename(path).split('.')[0]
    if folder != 'values':
        defined.add((folder, name))
    if not path.endswith('.xml'):
        continue
    root = ElementTree.parse(path).getroot()
    if folder == 'values':
        if os.path.basename(path) == 'public.xml':
            continue
        for el in root:
            kind = el.get('type') if el.tag == 'item' else el.tag
            kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(kind, kind)
            if kind:
                defined.add((kind, el.get('name')))
            for attr in el.iter('attr'):
                defined.add(('attr', attr.get('name')))
    for el in root.iter():
        for value in el.attrib.values():
            m = re.match(r'@\+id/(\w+)', value)
            if m:
                defined.add(('id', m.group(1)))

with open('src/main/res/values/public.xml', 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by ids/public.py: ids from the first commit\'s R.java -->\n<resources>\n')
    for kind, name in sorted(defined):
        if (kind, name) in ids:
            out.write('    <public type="%s" name="%s" id="%s" />\n' % (kind, name, ids[(kind, name)]))
    out.write('</resources>\n')
