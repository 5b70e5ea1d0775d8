/*
 * Build step run after aapt: swaps two resource type ids of package 0x7f everywhere they appear.
 *
 * Debian's aapt insists that type 0x01 is attr, but the code names its close animation by the
 * number 0x7f01000c. public.xml pins anim at a free type id, and this step then swaps that id with
 * attr's 0x01: in resources.arsc (type name order, type and type-spec chunk ids, references in
 * entry values, bag parents and bag keys), in every binary XML of the .ap_ (resource map and
 * attribute values) and in the generated R.java files.
 *
 * Usage: java build/SwapResourceTypes.java <resources.ap_> <generated R source dir> <type a> <type b>
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class SwapResourceTypes {
    static int a, b;

    public static void main(String[] args) throws Exception {
        a = Integer.parseInt(args[2], 16);
        b = Integer.parseInt(args[3], 16);
        Path apk = Paths.get(args[0]);
        Path out = Paths.get(args[0] + ".tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                byte[] data;
                try (InputStream in = zip.getInputStream(entry)) {
                    data = readAll(in);
                }
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (entry.getName().equals("resources.arsc")) {
                    table(buf);
                } else if (entry.getName().endsWith(".xml") && data.length > 8 && buf.getShort(0) == 0x0003) {
                    xml(buf);
                }
                ZipEntry copy = new ZipEntry(entry.getName());
                copy.setMethod(entry.getMethod());
                if (entry.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                zos.putNextEntry(copy);
                zos.write(data);
                zos.closeEntry();
            }
        }
        Files.move(out, apk, StandardCopyOption.REPLACE_EXISTING);

        Pattern id = Pattern.compile("0x7f(" + String.format("%02x|%02x", a, b) + ")([0-9a-f]{4})");
        List<Path> sources;
        try (Stream<Path> walk = Files.walk(Paths.get(args[1]))) {
            sources = walk.filter(p -> p.toString().endsWith("R.java")).collect(Collectors.toList());
        }
        for (Path source : sources) {
            Matcher m = id.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, String.format("0x7f%02x%s", swap(Integer.parseInt(m.group(1), 16)), m.group(2)));
            }
            m.appendTail(sb);
            Files.write(source, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static int swap(int type) {
        return type == a ? b : type == b ? a : type;
    }

    /** A resource id of package 0x7f with its type swapped; other ids unchanged. */
    static int ref(int id) {
        return (id >>> 24) == 0x7f ? (id & 0xff00ffff) | (swap((id >> 16) & 0xff) << 16) : id;
    }

    static void ref(ByteBuffer buf, int at) {
        buf.putInt(at, ref(buf.getInt(at)));
    }

    /** A Res_value at the given offset: references and attribute references are swapped. */
    static void value(ByteBuffer buf, int at) {
        int dataType = buf.get(at + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            ref(buf, at + 4);
        }
    }

    static void table(ByteBuffer buf) {
        int end = buf.getInt(4);
        for (int chunk = buf.getShort(2) & 0xffff; chunk < end; chunk += buf.getInt(chunk + 4)) {
            if (buf.getShort(chunk) == 0x0200 && buf.getInt(chunk + 8) == 0x7f) {
                pkg(buf, chunk);
            }
        }
    }

    static void pkg(ByteBuffer buf, int start) {
        int typeStrings = start + buf.getInt(start + 268);
        int offsets = typeStrings + (buf.getShort(typeStrings + 2) & 0xffff);
        int first = buf.getInt(offsets + (a - 1) * 4);
        buf.putInt(offsets + (a - 1) * 4, buf.getInt(offsets + (b - 1) * 4));
        buf.putInt(offsets + (b - 1) * 4, first);
        int end = start + buf.getInt(start + 4);
        for (int chunk = start + (buf.getShort(start + 2) & 0xffff); chunk < end; chunk += buf.getInt(chunk + 4)) {
            short type = buf.getShort(chunk);
            if (type == 0x0201 || type == 0x0202) {
                buf.put(chunk + 8, (byte) swap(buf.get(chunk + 8) & 0xff));
            }
            if (type == 0x0201) {
                entries(buf, chunk);
            }
        }
    }

    static void entries(ByteBuffer buf, int chunk) {
        int count = buf.getInt(chunk + 12);
        int entriesStart = chunk + buf.getInt(chunk + 16);
        int offsets = chunk + (buf.getShort(chunk + 2) & 0xffff);
        for (int i = 0; i < count; i++) {
            int offset = buf.getInt(offsets + i * 4);
            if (offset == -1) {
                continue;
            }
            int entry = entriesStart + offset;
            int size = buf.getShort(entry) & 0xffff;
            if ((buf.getShort(entry + 2) & 0x0001) != 0) {
                ref(buf, entry + 8);
                int maps = buf.getInt(entry + 12);
                for (int m = 0, map = entry + size; m < maps; m++, map += 12) {
                    ref(buf, map);
                    value(buf, map + 4);
                }
            } else {
                value(buf, entry + size);
            }
        }
    }

    static void xml(ByteBuffer buf) {
        int end = buf.getInt(4);
        for (int chunk = buf.getShort(2) & 0xffff; chunk < end; chunk += buf.getInt(chunk + 4)) {
            short type = buf.getShort(chunk);
            if (type == 0x0180) {
                for (int at = chunk + 8; at < chunk + buf.getInt(chunk + 4); at += 4) {
                    ref(buf, at);
                }
            } else if (type == 0x0102) {
                int ext = chunk + (buf.getShort(chunk + 2) & 0xffff);
                int attrStart = buf.getShort(ext + 8) & 0xffff;
                int attrSize = buf.getShort(ext + 10) & 0xffff;
                int attrCount = buf.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attrCount; i++) {
                    value(buf, ext + attrStart + i * attrSize + 12);
                }
            } else if (type == 0x0104) {
                value(buf, chunk + 20);
            }
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
