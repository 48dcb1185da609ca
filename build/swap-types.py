#!/usr/bin/env python3
"""Swaps two resource type ids of the app package (0x7f) in an aapt 1 output.

aapt 1 aborts ("First type is not attr!") unless `attr` is type 1, but the committed R.java has
`anim` at 0x7f01 and `attr` at 0x7f04. android-res.sh therefore lets aapt build with the two ids
exchanged, then this script exchanges them back everywhere they occur:
  - resources.arsc: the type string pool order, the ids of the typeSpec/type chunks, and every
    reference (values, bag keys, bag parents);
  - every compiled XML in the .ap_: the attribute resource map and the typed attribute values;
  - R.txt: every id.
Usage: swap-types.py RESOURCES_AP_ R_TXT TYPE_A TYPE_B   (type ids as hex, e.g. 01 04)
"""
import re, struct, sys, zipfile

AP, RTXT, A, B = sys.argv[1], sys.argv[2], int(sys.argv[3], 16), int(sys.argv[4], 16)
HI = {0x7f00 | A: 0x7f00 | B, 0x7f00 | B: 0x7f00 | A}
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def ref(v):
    hi = v >> 16
    return (HI[hi] << 16) | (v & 0xffff) if hi in HI else v


def fix_ref(buf, off):
    struct.pack_into('<I', buf, off, ref(struct.unpack_from('<I', buf, off)[0]))


def fix_value(buf, off):  # Res_value: size(2) res0(1) dataType(1) data(4)
    if buf[off + 3] in REF_TYPES:
        fix_ref(buf, off + 4)


def swap_type_id(tid):
    return B if tid == A else A if tid == B else tid


def fix_package(buf, start, end):
    hsize = struct.unpack_from('<H', buf, start + 2)[0]
    type_strings = struct.unpack_from('<I', buf, start + 268)[0]
    # the type string pool: string i names type i + 1; exchange the two offsets
    pool = start + type_strings
    ps = struct.unpack_from('<H', buf, pool + 2)[0]
    oa, ob = pool + ps + 4 * (A - 1), pool + ps + 4 * (B - 1)
    va, vb = struct.unpack_from('<I', buf, oa)[0], struct.unpack_from('<I', buf, ob)[0]
    struct.pack_into('<I', buf, oa, vb)
    struct.pack_into('<I', buf, ob, va)
    off = start + hsize
    while off < end:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0202:  # typeSpec
            buf[off + 8] = swap_type_id(buf[off + 8])
        elif ctype == 0x0201:  # type
            buf[off + 8] = swap_type_id(buf[off + 8])
            count, entries_start = struct.unpack_from('<II', buf, off + 12)
            for i in range(count):
                eo = struct.unpack_from('<I', buf, off + chsize + 4 * i)[0]
                if eo == 0xffffffff:
                    continue
                e = off + entries_start + eo
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:  # complex: parent, count, then name + value pairs
                    fix_ref(buf, e + 8)
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    m = e + esize
                    for _ in range(n):
                        fix_ref(buf, m)
                        fix_value(buf, m + 4)
                        m += 12
                else:
                    fix_value(buf, e + esize)
        off += csize


def fix_arsc(data):
    buf = bytearray(data)
    hsize = struct.unpack_from('<H', buf, 2)[0]
    off = hsize
    while off < len(buf):
        ctype, _, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200 and struct.unpack_from('<I', buf, off + 8)[0] == 0x7f:
            fix_package(buf, off, off + csize)
        off += csize
    return bytes(buf)


def fix_xml(data):
    buf = bytearray(data)
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:  # resource map: attribute ids
            for p in range(off + chsize, off + csize, 4):
                fix_ref(buf, p)
        elif ctype == 0x0102:  # start element: attributes with typed values
            ext = off + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                fix_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:  # CDATA
            fix_value(buf, off + chsize + 4)
        off += csize
    return bytes(buf)


items = []
with zipfile.ZipFile(AP) as z:
    for info in z.infolist():
        data = z.read(info)
        if info.filename == 'resources.arsc':
            data = fix_arsc(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            data = fix_xml(data)
        items.append((info, data))
with zipfile.ZipFile(AP, 'w') as z:
    for info, data in items:
        z.writestr(info, data)

pat = re.compile(r'0x(7f%02x|7f%02x)' % (A, B))
text = open(RTXT).read()
text = pat.sub(lambda m: '0x%04x' % HI[int(m.group(1), 16)], text)
open(RTXT, 'w').write(text)
