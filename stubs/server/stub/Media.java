/*
 * Part of the stand-in course backend (stubs/server): the files the app downloads, made from the
 * state on request. Images (/img/<kind>/<id>.png, a solid PNG whose colour follows the id; the
 * app's "@<w>w_<h>h_1l.png" size suffix is accepted and ignored; uploaded avatars as sent), lecture
 * videos (/media/<videoId>/<quality>.mp4), update APKs (/apk/<package>/<versionCode>.apk) and the
 * pages the app shows in a WebView or shares (/activity/<messageId>, /activity for the newest
 * campaign, /article/<lectureId>,
 * /agreement, /course/<courseId>).
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@SuppressWarnings("unchecked")
final class Media {

    private final Store store;

    Media(Store store) {
        this.store = store;
    }

    Object answer(StubServer.Req r) {
        String kind = r.seg(0) == null ? "" : r.seg(0);
        try {
            switch (kind) {
                case "img":
                    return image(r.seg(1), name(r.seg(2)));
                case "media":
                    return video(r.seg(1), name(r.seg(2)));
                case "apk":
                    return apk(r.seg(1), name(r.seg(2)));
                case "activity": {
                    Map<String, Object> m = store.find("messages", r.seg(1));
                    Map<String, Object> content = (Map<String, Object>) m.get("content");
                    return page(Store.str(m, "title"), Store.str(content, "page") == null ? Store.str(content, "digest") : Store.str(content, "page"));
                }
                case "article": {
                    Object[] found = r.seg(1) == null ? null : store.lecture(r.seg(1), false);
                    if (found == null || !"article".equals(((Map<String, Object>) found[1]).get("rType"))) break;
                    return page(Store.str((Map<String, Object>) found[1], "title"), Store.str((Map<String, Object>) found[1], "text"));
                }
                case "course": {
                    Map<String, Object> c = store.find("courses", r.seg(1));
                    return page(Store.str(c, "title"), Store.str(c, "overview"));
                }
                case "agreement":
                    return page("User agreement", Store.str(store.data, "agreement"));
                default:
                    break;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new StubServer.Fail(404, 404);
    }

    /** "c-java.png@320w_180h_1l.png" -> "c-java". */
    private static String name(String file) {
        if (file == null) return "";
        int at = file.indexOf('@');
        String n = at < 0 ? file : file.substring(0, at);
        int dot = n.lastIndexOf('.');
        return dot < 0 ? n : n.substring(0, dot);
    }

    private Object image(String kind, String id) throws IOException {
        String list;
        int w = 64;
        int h = 64;
        switch (kind == null ? "" : kind) {
            case "icon": list = "courses"; w = 160; h = 90; break;
            case "cover": list = "courses"; w = 320; h = 180; break;
            case "category": list = "categories"; break;
            case "provider": list = "providers"; break;
            case "message": list = "messages"; break;
            case "avatar": {
                Map<String, Object> uploaded = (Map<String, Object>) store.data.get("avatars");
                if (uploaded != null && uploaded.containsKey(id)) return new StubServer.Raw("image/png", (byte[]) uploaded.get(id));
                list = "users";
                break;
            }
            case "mark": {
                String url = Store.HTTP_ROOT + "/img/mark/" + id + ".png";
                for (Map<String, Object> c : store.list("courses")) {
                    if (String.valueOf(c.get("marks")).contains(url)) return new StubServer.Raw("image/png", png(id, 32, 32));
                }
                throw new StubServer.Fail(404, 404);
            }
            default: throw new StubServer.Fail(404, 404);
        }
        store.find(list, id);
        // The size depends only on the kind: 160 by 90 for icons, 320 by 180 for covers, and 64 by
        // 64 for the rest. Whatever size the requested file name asked for is not used.
        return new StubServer.Raw("image/png", png(kind + id, w, h));
    }

    /** A solid PNG; the colour comes from the name, so each item looks different but stays the same. */
    static byte[] png(String name, int w, int h) throws IOException {
        int hash = name.hashCode();
        // Each channel is 0x40 plus seven bits of the hash, so every component lies in 64..191 and
        // no image is pure black or white.
        byte[] rgb = {(byte) (0x40 + (hash & 0x7f)), (byte) (0x40 + (hash >> 8 & 0x7f)), (byte) (0x40 + (hash >> 16 & 0x7f))};
        // Each row is one filter byte, left 0 (no filter), followed by w RGB triples. This is the
        // layout that bit depth 8 and colour type 2 in IHDR declare, so a 64-wide row takes 193
        // bytes.
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) System.arraycopy(rgb, 0, raw, y * (1 + w * 3) + 1 + x * 3, 3);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream i = new DataOutputStream(ihdr);
        i.writeInt(w);
        i.writeInt(h);
        i.write(new byte[] {8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** An MP4 file-type box followed by filler; 1 KB per quality step (10, 20 or 30). */
    private Object video(String videoId, String quality) {
        boolean known = videoId != null && store.lecture(videoId, true) != null;
        for (Map<String, Object> c : store.list("courses")) known |= c.get("videoId") != null && c.get("videoId").equals(videoId);
        if (!known || !quality.matches("10|20|30")) throw new StubServer.Fail(404, 404);
        // For quality 10 the body is 10240 bytes: the 24-byte ftyp box, then the bytes of
        // "<videoId>/10" repeated. The file only begins like an MP4 and holds no playable media.
        byte[] body = new byte[Integer.parseInt(quality) * 1024];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, body, 0, head.length);
        byte[] id = (videoId + "/" + quality).getBytes(StandardCharsets.UTF_8);
        for (int k = head.length; k < body.length; k++) body[k] = id[k % id.length];
        return new StubServer.Raw("video/mp4", body);
    }

    /** The APK of that version: a zip holding its binary AndroidManifest.xml (package, version code and name), enough for Android to read it as that package. */
    private Object apk(String pkg, String code) throws IOException {
        Map<String, Object> versions = (Map<String, Object>) ((Map<String, Object>) store.data.get("versions")).get(pkg);
        if (versions == null) throw new StubServer.Fail(404, 404);
        for (Object v : versions.values()) {
            Map<String, Object> one = (Map<String, Object>) v;
            if (String.valueOf(one.get("_id")).equals(code)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                    zip.write(manifest(pkg, Integer.parseInt(code), String.valueOf(one.get("versionName"))));
                    zip.closeEntry();
                    // Besides the manifest, the archive holds only this text note. It has no code,
                    // resources or signature files.
                    zip.putNextEntry(new ZipEntry("stand-in.txt"));
                    zip.write((pkg + " " + one.get("versionName") + " (" + code + "): " + one.get("info")).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return new StubServer.Raw("application/vnd.android.package-archive", out.toByteArray());
            }
        }
        throw new StubServer.Fail(404, 404);
    }

    /** Android's binary XML of {@code <manifest package=.. android:versionCode=.. android:versionName=../>}. */
    static byte[] manifest(String pkg, int versionCode, String versionName) {
        // attribute names with resource ids first, in the order of the resource map
        String[] strings = {"versionCode", "versionName", "package", "manifest", "android",
                "http://schemas.android.com/apk/res/android", pkg, versionName};
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int[] offsets = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = text.size();
            String str = strings[i];
            text.write(str.length() & 0xff);
            text.write(str.length() >> 8);
            for (char ch : str.toCharArray()) {
                text.write(ch & 0xff);
                text.write(ch >> 8);
            }
            text.write(0);
            text.write(0);
        }
        while (text.size() % 4 != 0) text.write(0);
        int poolSize = 28 + 4 * strings.length + text.size();
        int mapSize = 8 + 4 * 2;
        int elementSize = 36 + 20 * 3;
        int total = 8 + poolSize + mapSize + 24 + elementSize + 24 + 24;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(total).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 0x0003).putShort((short) 8).putInt(total);
        b.putShort((short) 0x0001).putShort((short) 28).putInt(poolSize).putInt(strings.length).putInt(0).putInt(0)
                .putInt(28 + 4 * strings.length).putInt(0);
        for (int offset : offsets) b.putInt(offset);
        b.put(text.toByteArray());
        b.putShort((short) 0x0180).putShort((short) 8).putInt(mapSize).putInt(0x0101021b).putInt(0x0101021c);
        b.putShort((short) 0x0100).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(4).putInt(5);
        b.putShort((short) 0x0102).putShort((short) 16).putInt(elementSize).putInt(1).putInt(-1).putInt(-1).putInt(3)
                .putShort((short) 20).putShort((short) 20).putShort((short) 3).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        // versionCode (int), versionName (string), package (string, no namespace)
        b.putInt(5).putInt(0).putInt(-1).putShort((short) 8).put((byte) 0).put((byte) 0x10).putInt(versionCode);
        b.putInt(5).putInt(1).putInt(7).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(7);
        b.putInt(-1).putInt(2).putInt(6).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(6);
        b.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(3);
        b.putShort((short) 0x0101).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(4).putInt(5);
        return b.array();
    }

    private static Object page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
        return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
