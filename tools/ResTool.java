/*
 * Builds the resource side of a test classpath for an Android app without the Android build
 * system. It runs in a fixed order: it unpacks library jars from AARs, extracts and rewrites
 * library resources, and pins the committed R.java ids in a generated public.xml. It then runs
 * aapt, swaps type ids 1 and 3 inside the binary APK so they match R.java, reads back the linked
 * table and fails if any pin moved. Finally it writes one R class per library from its R.txt and a
 * properties file naming the manifest, APK and package. The static base and target paths are set
 * at the start of main, and the helpers read them.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources): unpacks the AARs' classes, links the
 * app's and the libraries' resources with Debian's aapt, keeps every id of the committed R.java,
 * writes the libraries' R classes with the linked ids and Robolectric's test_config.properties.
 * Usage: java tools/ResTool.java BASEDIR FRAMEWORK_RES_APK
 */
public class ResTool {
    /**
     * Set once at the start of main; unpackClasses resolves its stamp files against target, so no
     * helper may run before main assigns it.
     */
    static Path base, target;
    static String framework;
    static final String APP_PACKAGE = "com.valsadex.bkCamera";
    /** R.java keeps anim at type 1 and attr at type 3; aapt1 insists on attr at 1, so the two are swapped after linking. */
    static final int ANIM = 1, ATTR = 3;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        framework = args[1];
        target = base.resolve("target");
        // Sorted so library order, and with it the order of -S directories and R classes, is the
        // same on every run.
        List<Path> mainAars = list(target.resolve("aars/main"));
        // File names of the main AARs; a test AAR with the same name is already unpacked into
        // classes and is skipped below.
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        for (Path aar : mainAars) {
            unpackClasses(aar, target.resolve("classes"));
        }
        for (Path aar : list(target.resolve("aars/test"))) {
            if (!mainNames.contains(aar.getFileName().toString())) {
                unpackClasses(aar, target.resolve("test-classes"));
            }
        }

        // The work tree is wiped and rebuilt on each run so resources from an AAR removed since
        // the last run cannot reach aapt.
        Path work = target.resolve("res-work");
        deleteTree(work);
        Files.createDirectories(work);
        // pictureselector is used for its LocalMedia class alone, so its resources stay out.
        List<Path> libRes = new ArrayList<>();
        // Keyed by library package in AAR order; two AARs declaring the same package leave only
        // the later R.txt.
        Map<String, byte[]> rTxt = new LinkedHashMap<>();
        for (Path aar : mainAars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("lib/" + name);
            // Extraction happens even for libraries kept out below; a null package (no manifest or
            // no package attribute) also keeps the resources out of the link.
            String pkg = extractLibrary(aar, dir, rTxt);
            if (pkg != null && Files.isDirectory(dir.resolve("res")) && !name.startsWith("pictureselector")) {
                libRes.add(dir.resolve("res"));
            }
        }

        // The committed R.java: type -> field -> id
        Map<String, Map<String, Integer>> committed = parseR(base.resolve("src/main/java/com/valsadex/bkCamera/R.java"));
        Path appRes = work.resolve("app-res");
        copyTree(base.resolve("src/main/res"), appRes);
        // The scan must run on the copy before writePublic adds public.xml, so the generated file
        // is not scanned as app resources.
        Map<String, Map<String, String>> appNames = scanResources(appRes);
        // The pins are written into the copied res directory, never into src/main/res.
        List<String[]> pins = writePublic(appRes, committed, appNames);

        Path apk = target.resolve("resources.ap_");
        // -f overwrites an existing APK, and --auto-add-overlay lets later -S directories add
        // resources the first one lacks. With several -S directories aapt takes the first match,
        // so app resources win over library ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-S", appRes.toString()));
        for (Path r : libRes) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        cmd.add("-F");
        cmd.add(apk.toString());
        // inheritIO sends aapt's messages straight to the build log, which is the only place its
        // errors appear.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // Must come before reading the table: after the swap, anim is type 1 and attr type 3,
        // which is the numbering R.java and the pins use.
        swapTypes(apk);

        Table table = Table.read(readEntry(apk, "resources.arsc"));
        List<String> errors = new ArrayList<>();
        for (String[] pin : pins) {
            Integer got = table.id(pin[0], pin[1]);
            // pin[2] is the R.java id written with Integer.toString, so it may be negative, for
            // example -1 for 0xffffffff; parsing as long and casting back restores the int bit
            // pattern.
            int want = (int) Long.parseLong(pin[2]);
            // Every pin is checked before failing, so one run reports all moved or missing ids
            // together.
            if (got == null || got != want) {
                errors.add(pin[0] + "/" + pin[1] + " is " + (got == null ? "missing" : hex(got)) + ", R.java has " + hex(want));
            }
        }
        if (!errors.isEmpty()) {
            throw new IllegalStateException("linked ids differ from R.java:\n" + String.join("\n", errors));
        }

        Path gen = target.resolve("generated-sources/res");
        deleteTree(gen);
        // Only libraries that had both a package and an R.txt reach this loop.
        for (Map.Entry<String, byte[]> e : rTxt.entrySet()) {
            writeLibraryR(gen, e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8), table);
        }

        // Written under test-classes so the file lands on the test classpath, where the test
        // runner looks for it under com/android/tools.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        System.out.println("ResTool: linked " + table.names.size() + " resources, " + pins.size() + " pinned to R.java, "
                + rTxt.size() + " library R classes");
    }

    // ---------------------------------------------------------------- AARs

    static List<Path> list(Path dir) throws IOException {
        // A missing directory, for example when there are no test AARs, yields an empty list
        // instead of an exception.
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void unpackClasses(Path aar, Path out) throws IOException {
        // One empty stamp per output directory and AAR file name. If it exists the AAR is not
        // unpacked again, so a changed AAR that keeps its file name is only picked up once the
        // stamp is deleted.
        Path stamp = target.resolve("aar-stamps/" + out.getFileName() + "/" + aar.getFileName());
        if (Files.exists(stamp)) {
            return;
        }
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // Only the class jar and bundled jars under libs/ are wanted; resources and
                // manifests are handled by extractLibrary.
                if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar"))) {
                    unzip(zip.getInputStream(e), out);
                }
            }
        }
        // The stamp is written only after every jar is unpacked, so an exception midway leaves no
        // stamp and the next run retries.
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, "");
    }

    static void unzip(InputStream in, Path out) throws IOException {
        // Reads the nested jar straight from the outer entry's stream without extracting it to
        // disk first.
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Each jar's MANIFEST.MF would overwrite the previous one in the shared output tree,
            // so none are copied; directory entries are skipped because parent directories are
            // created per file.
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) {
                continue;
            }
            Path f = out.resolve(e.getName()).normalize();
            Files.createDirectories(f.getParent());
            // When two jars contain the same path, the one unpacked last wins.
            Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Extracts res/ with the rewrites aapt1 needs; returns the library's package or null. */
    static String extractLibrary(Path aar, Path dir, Map<String, byte[]> rTxt) throws IOException {
        // Walks every entry once, in whatever order the zip lists them. The manifest gives the
        // package, R.txt is kept raw, and each res/ file is written under dir.
        String pkg = null;
        byte[] r = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("AndroidManifest.xml")) {
                    // The AAR manifest is plain-text XML, so a regex finds the first package
                    // attribute; a manifest without one yields null.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    pkg = m.find() ? m.group(1) : null;
                } else if (n.equals("R.txt")) {
                    r = zip.getInputStream(e).readAllBytes();
                } else if (n.startsWith("res/") && !e.isDirectory()) {
                    // The second path segment is the resource folder, for example "values-v21" for
                    // res/values-v21/values.xml, which selects the values rewrites.
                    String folder = n.split("/")[1];
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML is rewritten; images and other files are copied byte for byte.
                    if (n.endsWith(".xml")) {
                        data = rewriteXml(folder.startsWith("values"), new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Path f = dir.resolve(n);
                    Files.createDirectories(f.getParent());
                    Files.write(f, data);
                }
            }
        }
        // A library without R.txt still gets its resources linked but gets no generated R class.
        if (pkg != null && r != null) {
            rTxt.put(pkg, r);
        }
        return pkg;
    }

    /** Framework attributes newer than the API 29 framework that aapt links against. */
    static final String NEW_ATTRS = "lStar";

    static String rewriteXml(boolean values, String s) {
        if (values) {
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            s = s.replaceAll("<attr name=\"android:(" + NEW_ATTRS + ")\"\\s*/>", "");
            s = s.replaceAll("(?s)<item name=\"android:(" + NEW_ATTRS + ")\">.*?</item>", "");
        } else {
            s = s.replace("\"@id/", "\"@+id/");
            s = s.replaceAll("\\s+android:(" + NEW_ATTRS + ")=\"[^\"]*\"", "");
        }
        return s;
    }

    // ---------------------------------------------------------------- R.java pins

    static Map<String, Map<String, Integer>> parseR(Path r) throws IOException {
        // Tracks the last class header seen and attaches each matching field to it. For example,
        // "public static int fade = 2130771968;" inside class anim gives anim/fade = 0x7f010000.
        // Styleable fields are skipped because they are arrays and indices, not resource ids.
        Map<String, Map<String, Integer>> out = new LinkedHashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        Pattern field = Pattern.compile("public static int (\\w+) = (-?\\d+);");
        for (String line : Files.readAllLines(r)) {
            Matcher m = cls.matcher(line);
            if (m.find()) {
                type = m.group(1);
                continue;
            }
            m = field.matcher(line);
            if (type != null && !type.equals("styleable") && m.find()) {
                out.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(m.group(1), Integer.parseInt(m.group(2)));
            }
        }
        return out;
    }

    /** type -> R field name -> resource name, for what the app's res defines (ids: only through @+id or items). */
    static Map<String, Map<String, String>> scanResources(Path res) throws IOException {
        // Field names are keyed with '.' replaced by '_', so style Theme.App is found under
        // Theme_App. The real name is kept for public.xml.
        Map<String, Map<String, String>> out = new HashMap<>();
        Pattern valueTag = Pattern.compile("<(string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|attr|declare-styleable|drawable|item)\\b([^>]*)>");
        Pattern nameAttr = Pattern.compile("\\bname=\"([^\"]+)\"");
        Pattern typeAttr = Pattern.compile("\\btype=\"([^\"]+)\"");
        Pattern newId = Pattern.compile("\"@\\+id/([\\w.]+)\"");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String folder = f.getParent().getFileName().toString();
                // The resource type is the folder name before its first qualifier, for example
                // drawable-hdpi gives drawable.
                String ftype = folder.split("-")[0];
                String file = f.getFileName().toString();
                String text = file.endsWith(".xml") ? Files.readString(f) : "";
                if (ftype.equals("values")) {
                    int depth = 0;
                    Matcher m = valueTag.matcher(text);
                    while (m.find()) {
                        String tag = m.group(1);
                        Matcher n = nameAttr.matcher(m.group(2));
                        if (!n.find()) {
                            continue;
                        }
                        String type = tag;
                        // An item only defines a resource when it carries a type attribute, as in
                        // <item type="id" name="x"/>.
                        if (tag.equals("item")) {
                            Matcher t = typeAttr.matcher(m.group(2));
                            if (!t.find()) {
                                continue; // a style or array item
                            }
                            type = t.group(1);
                        }
                        // string-array and integer-array share the array type in R.
                        if (type.endsWith("-array")) {
                            type = "array";
                        }
                        // The styleable itself has no resource id; its attrs are still picked up
                        // by their own attr tags.
                        if (type.equals("declare-styleable")) {
                            continue;
                        }
                        put(out, type, n.group(1));
                    }
                } else {
                    // File-based resources are named by the file name up to its first dot, so
                    // ic_start.9.png gives drawable ic_start.
                    put(out, ftype, file.substring(0, file.indexOf('.')));
                }
                // @+id declarations are collected from every XML file, values files included.
                Matcher id = newId.matcher(text);
                while (id.find()) {
                    put(out, "id", id.group(1));
                }
            }
        }
        return out;
    }

    static void put(Map<String, Map<String, String>> out, String type, String name) {
        // A later definition of the same field name replaces the earlier one.
        out.computeIfAbsent(type, k -> new HashMap<>()).put(name.replace('.', '_'), name);
    }

    /** Writes values/public.xml pinning every R.java entry the app defines; returns {type, name, id}. */
    static List<String[]> writePublic(Path res, Map<String, Map<String, Integer>> committed, Map<String, Map<String, String>> names) throws IOException {
        // Ids already declared by an item in the app's values files are gathered, in either
        // attribute order, so public.xml does not declare them a second time.
        Set<String> declaredIds = new HashSet<>();
        Path values = res.resolve("values");
        if (Files.isDirectory(values)) {
            try (Stream<Path> s = Files.list(values)) {
                for (Path f : s.collect(Collectors.toList())) {
                    Matcher m = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"").matcher(Files.readString(f));
                    while (m.find()) {
                        declaredIds.add(m.group(1) != null ? m.group(1) : m.group(2));
                    }
                }
            }
        }
        List<String[]> pins = new ArrayList<>();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Only entries the app's own res defines are pinned. R.java entries for library resources
        // are left to aapt and are not checked.
        for (Map.Entry<String, Map<String, Integer>> t : committed.entrySet()) {
            Map<String, String> defined = names.getOrDefault(t.getKey(), Map.of());
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                String name = defined.get(e.getKey());
                if (name == null) {
                    continue;
                }
                int id = e.getValue();
                // public.xml is read by aapt before the swap, so it must hold the aapt-side id.
                // For example, anim/fade 0x7f010000 is written as 0x7f030000, while the pin keeps
                // the R.java value.
                int linked = swap(id);
                // aapt needs the id resource to exist before it can be made public, so ids the app
                // only uses through @+id get an explicit item.
                if (t.getKey().equals("id") && !declaredIds.contains(name)) {
                    xml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                }
                xml.append("  <public type=\"").append(t.getKey()).append("\" name=\"").append(name)
                        .append("\" id=\"").append(hex(linked)).append("\"/>\n");
                pins.add(new String[]{t.getKey(), name, Integer.toString(id)});
            }
        }
        Files.createDirectories(values);
        // Overwrites any public.xml copied from the app's values.
        Files.writeString(values.resolve("public.xml"), xml.append("</resources>\n").toString());
        return pins;
    }

    // ---------------------------------------------------------------- the type swap

    static int swap(int ref) {
        // Only app-package ids (0x7f) are touched; framework ids such as 0x01010095 pass through.
        // Type 1 and type 3 trade places, for example 0x7f010005 becomes 0x7f030005, and applying
        // it twice gives back the input.
        if ((ref >>> 24) != 0x7f) {
            return ref;
        }
        int type = (ref >> 16) & 0xff;
        if (type == ANIM) {
            return (ref & 0xff00ffff) | (ATTR << 16);
        }
        if (type == ATTR) {
            return (ref & 0xff00ffff) | (ANIM << 16);
        }
        return ref;
    }

    /**
     * Res_value data types that hold a resource id: reference, attribute, dynamic reference and
     * dynamic attribute. Other types hold literals that must not be changed.
     */
    static boolean isRef(int dataType) {
        return dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08;
    }

    /**
     * at points to a Res_value: size (2 bytes), reserved (1), dataType (1), then the 4-byte data,
     * which is swapped only when it is a reference.
     */
    static void swapValue(ByteBuffer b, int at) {
        if (isRef(b.get(at + 3) & 0xff)) {
            b.putInt(at + 4, swap(b.getInt(at + 4)));
        }
    }

    /**
     * Copies every entry into a sibling temporary zip, patching the table and binary XML on the
     * way, then moves it over the APK. Entries that were stored stay stored, and ZipOutputStream
     * needs their size and CRC up front. Every other entry is written with the default deflate
     * method.
     */
    static void swapTypes(Path apk) throws IOException {
        Path tmp = apk.resolveSibling("resources.tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                if (e.getName().equals("resources.arsc")) {
                    swapTable(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                } else if (e.getName().endsWith(".xml") && data.length > 8 && data[0] == 3 && data[1] == 0) {
                    swapXml(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                }
                ZipEntry o = new ZipEntry(e.getName());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Walks the top-level chunks after the table header, which is skipped using its header size at
     * offset 2. Only the package with id 0x7f is patched.
     */
    static void swapTable(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) {
                swapPackage(b, pos);
            }
            pos += size;
        }
    }

    /**
     * Patches one ResTable_package. After its 8-byte chunk header, 4-byte id and 256-byte name,
     * offset 268 holds the type string pool.
     */
    static void swapPackage(ByteBuffer b, int pkg) {
        int header = b.getShort(pkg + 2) & 0xffff;
        int typeStrings = pkg + b.getInt(pkg + 268);
        StringPool types = new StringPool(b, typeStrings);
        // Fails fast unless aapt produced the expected order (attr as type 1, anim as type 3), so
        // a different layout is never swapped blindly.
        if (!types.get(ANIM - 1).equals("attr") || !types.get(ATTR - 1).equals("anim")) {
            throw new IllegalStateException("expected attr at type " + ANIM + " and anim at " + ATTR + " before the swap");
        }
        // Swaps the two offsets in the pool's string offset array, which follows the pool header,
        // so type names follow their new ids.
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int first = b.getInt(offsets + 4 * (ANIM - 1));
        b.putInt(offsets + 4 * (ANIM - 1), b.getInt(offsets + 4 * (ATTR - 1)));
        b.putInt(offsets + 4 * (ATTR - 1), first);

        int end = pkg + b.getInt(pkg + 4);
        int pos = pkg + header;
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff;
            int chunkHeader = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            // Type spec (0x0202) and type (0x0201) chunks both keep the type id in the byte at +8.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                b.put(pos + 8, (byte) (id == ANIM ? ATTR : id == ATTR ? ANIM : id));
            }
            if (type == 0x0201) {
                // A type chunk has the entry count at +12 and the start of the entries at +16, and
                // its offset array follows its header; -1 marks an entry absent in this
                // configuration.
                int count = b.getInt(pos + 12);
                int entries = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(pos + chunkHeader + 4 * i);
                    if (off == -1) {
                        continue;
                    }
                    int entry = entries + off;
                    int entrySize = b.getShort(entry) & 0xffff;
                    int flags = b.getShort(entry + 2) & 0xffff;
                    // Flag 1 marks a complex (map) entry. It holds a parent reference at +8 and a
                    // map count at +12, then 12-byte items, each an attribute name id followed by
                    // a Res_value. A simple entry is followed directly by one Res_value.
                    if ((flags & 1) != 0) {
                        b.putInt(entry + 8, swap(b.getInt(entry + 8)));
                        int n = b.getInt(entry + 12);
                        int map = entry + entrySize;
                        for (int j = 0; j < n; j++, map += 12) {
                            b.putInt(map, swap(b.getInt(map)));
                            swapValue(b, map + 4);
                        }
                    } else {
                        swapValue(b, entry + entrySize);
                    }
                }
            }
            pos += size;
        }
    }

    /**
     * Patches compiled XML chunk by chunk. The resource map (0x0180) is an array of attribute ids
     * parallel to the string pool. Each start element (0x0102) has an attribute extension with the
     * start offset at +8, the item size at +10 and the count at +12. Each attribute's typed value
     * sits 12 bytes in, after namespace, name and raw value.
     */
    static void swapXml(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff;
            int header = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int i = pos + header; i < pos + size; i += 4) {
                    b.putInt(i, swap(b.getInt(i)));
                }
            } else if (type == 0x0102) {
                int ext = pos + header;
                int start = ext + (b.getShort(ext + 8) & 0xffff);
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) {
                    swapValue(b, start + i * attrSize + 12);
                }
            }
            pos += size;
        }
    }

    // ---------------------------------------------------------------- reading the linked table

    static class StringPool {
        /**
         * Decoded strings in pool order, indexed by string index.
         */
        final List<String> strings = new ArrayList<>();

        /**
         * pos is the pool chunk; the header holds the string count at +8, the flags at +16 (0x100
         * means UTF-8) and the offset to string data at +20.
         */
        StringPool(ByteBuffer b, int pos) {
            int header = b.getShort(pos + 2) & 0xffff;
            int count = b.getInt(pos + 8);
            boolean utf8 = (b.getInt(pos + 16) & 0x100) != 0;
            int data = pos + b.getInt(pos + 20);
            for (int i = 0; i < count; i++) {
                int at = data + b.getInt(pos + header + 4 * i);
                if (utf8) {
                    // In UTF-8 pools the UTF-16 length comes first in one or two bytes and is
                    // skipped; the byte length follows. When its high bit is set it spans two
                    // bytes, for example 0x81 0x05 gives (0x01 << 8) | 0x05 = 261.
                    at += (b.get(at) & 0x80) != 0 ? 2 : 1;
                    int len = b.get(at) & 0xff;
                    if ((len & 0x80) != 0) {
                        len = ((len & 0x7f) << 8) | (b.get(at + 1) & 0xff);
                        at++;
                    }
                    at++;
                    byte[] s = new byte[len];
                    b.get(at, s);
                    strings.add(new String(s, StandardCharsets.UTF_8));
                } else {
                    // UTF-16 pools store the length in chars, using two 16-bit words when the high
                    // bit is set. Chars are read in the buffer's little-endian order.
                    int len = b.getShort(at) & 0xffff;
                    if ((len & 0x8000) != 0) {
                        len = ((len & 0x7fff) << 16) | (b.getShort(at + 2) & 0xffff);
                        at += 2;
                    }
                    at += 2;
                    char[] c = new char[len];
                    for (int j = 0; j < len; j++) {
                        c[j] = (char) b.getShort(at + 2 * j);
                    }
                    strings.add(new String(c));
                }
            }
        }

        String get(int i) {
            return strings.get(i);
        }
    }

    /**
     * Linked resource names and ids of the 0x7f package, read after the type swap.
     */
    static class Table {
        /** "type/name" -> id */
        final Map<String, Integer> names = new HashMap<>();

        /**
         * Uses the same offsets as swapPackage: type strings at +268 and key strings at +276. Each
         * present entry's key index sits 4 bytes into the entry. The id is built from the type id
         * and the entry's position in the offset array, for example type 2, entry 5 gives
         * 0x7f020005. Several configurations of one type give the same name and id, so repeated
         * puts are harmless.
         */
        static Table read(byte[] data) {
            ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            Table t = new Table();
            int pos = b.getShort(2) & 0xffff;
            while (pos < b.limit()) {
                int size = b.getInt(pos + 4);
                if ((b.getShort(pos) & 0xffff) == 0x0200 && b.getInt(pos + 8) == 0x7f) {
                    StringPool types = new StringPool(b, pos + b.getInt(pos + 268));
                    StringPool keys = new StringPool(b, pos + b.getInt(pos + 276));
                    int end = pos + size;
                    int at = pos + (b.getShort(pos + 2) & 0xffff);
                    while (at < end) {
                        int chunkHeader = b.getShort(at + 2) & 0xffff;
                        if ((b.getShort(at) & 0xffff) == 0x0201) {
                            int id = b.get(at + 8) & 0xff;
                            int count = b.getInt(at + 12);
                            int entries = at + b.getInt(at + 16);
                            for (int i = 0; i < count; i++) {
                                int off = b.getInt(at + chunkHeader + 4 * i);
                                if (off != -1) {
                                    String name = keys.get(b.getInt(entries + off + 4));
                                    t.names.put(types.get(id - 1) + "/" + name, 0x7f000000 | (id << 16) | i);
                                }
                            }
                        }
                        at += b.getInt(at + 4);
                    }
                }
                pos += size;
            }
            return t;
        }

        /**
         * Exact lookup by resource name, for example id("attr", "colorPrimary").
         */
        Integer id(String type, String name) {
            return names.get(type + "/" + name);
        }

        /** Looks up an R field name, where '_' may stand for '.' in the resource name. */
        Integer field(String type, String field) {
            // An R.txt field like Theme_AppCompat has no exact match when the resource is named
            // Theme.AppCompat. The fallback index maps the name with dots turned into underscores,
            // so "style/Theme_AppCompat" finds it.
            Integer id = id(type, field);
            if (id != null || !field.contains("_")) {
                return id;
            }
            if (fieldIndex == null) {
                fieldIndex = new HashMap<>();
                for (Map.Entry<String, Integer> e : names.entrySet()) {
                    fieldIndex.put(e.getKey().replace('.', '_'), e.getValue());
                }
            }
            return fieldIndex.get(type + "/" + field);
        }

        /**
         * Built lazily on the first underscore miss and never rebuilt, so names must be complete
         * before field is first called.
         */
        Map<String, Integer> fieldIndex;
    }

    static byte[] readEntry(Path zip, String name) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            return z.getInputStream(z.getEntry(name)).readAllBytes();
        }
    }

    // ---------------------------------------------------------------- library R classes

    static void writeLibraryR(Path gen, String pkg, String rTxt, Table table) throws IOException {
        // Parses R.txt lines of the form "int type name value" and "int[] styleable Name { ids }".
        // Plain ints take their id from the linked table and are dropped when the resource was not
        // linked. Types come out in alphabetical order through the TreeMap.
        Map<String, StringBuilder> types = new TreeMap<>();
        Map<String, long[]> arrays = new LinkedHashMap<>();
        Map<String, Map<Integer, String>> children = new HashMap<>();
        List<String> styleables = new ArrayList<>();
        List<String[]> lines = new ArrayList<>();
        for (String line : rTxt.split("\n")) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4) {
                lines.add(f);
                // Array names are gathered in a first pass so styleable index lines can find their
                // parent wherever they appear in the file.
                if (f[0].equals("int[]")) {
                    styleables.add(f[2]);
                }
            }
        }
        for (String[] f : lines) {
            if (f[0].equals("int[]")) {
                String[] v = f[3].replaceAll("[{}\\s]", "").split(",");
                // An empty array "{ }" splits into one empty string and gives a zero-length array;
                // Long.decode accepts the 0x hex form.
                long[] ids = new long[v[0].isEmpty() ? 0 : v.length];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = Long.decode(v[i]);
                }
                arrays.put(f[2], ids);
            } else if (f[1].equals("styleable")) {
                // The index line Foo_bar gives the child bar of array Foo, stored under its
                // original index in a TreeMap.
                String parent = longestParent(styleables, f[2]);
                if (parent != null) {
                    children.computeIfAbsent(parent, k -> new TreeMap<>()).put(Integer.parseInt(f[3].trim()), f[2].substring(parent.length() + 1));
                }
            } else {
                Integer id = table.field(f[1], f[2]);
                if (id != null) {
                    types.computeIfAbsent(f[1], k -> new StringBuilder())
                            .append("        public static final int ").append(f[2]).append(" = ").append(hex(id)).append(";\n");
                }
            }
        }
        StringBuilder st = new StringBuilder();
        for (Map.Entry<String, long[]> a : arrays.entrySet()) {
            Map<Integer, String> kids = children.getOrDefault(a.getKey(), Map.of());
            List<long[]> resolved = new ArrayList<>(); // {id, original index}
            for (Map.Entry<Integer, String> k : kids.entrySet()) {
                String child = k.getValue();
                // Framework attrs, named android_..., keep the id R.txt listed at that index;
                // library attrs take their linked attr id. Children that are not linked drop out.
                Integer id = child.startsWith("android_") ? Integer.valueOf((int) a.getValue()[k.getKey()]) : table.id("attr", child);
                if (id != null) {
                    resolved.add(new long[]{id & 0xffffffffL, k.getKey()});
                }
            }
            // Ids are sorted as unsigned values and indices reassigned to sorted positions. For
            // example, {bar at 0, android_textSize at 1}, where bar links to 0x7f030010 and the
            // R.txt id is 0x01010095, becomes {0x01010095, 0x7f030010} with Foo_android_textSize =
            // 0 and Foo_bar = 1.
            resolved.sort(Comparator.comparingLong(x -> x[0]));
            st.append("        public static final int[] ").append(a.getKey()).append(" = {");
            for (int i = 0; i < resolved.size(); i++) {
                st.append(i == 0 ? "" : ", ").append(hex((int) resolved.get(i)[0]));
            }
            st.append("};\n");
            for (int i = 0; i < resolved.size(); i++) {
                st.append("        public static final int ").append(a.getKey()).append('_')
                        .append(kids.get((int) resolved.get(i)[1])).append(" = ").append(i).append(";\n");
            }
        }
        // The styleable class is emitted only when at least one array was found.
        if (st.length() > 0) {
            types.put("styleable", st);
        }
        StringBuilder java = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            java.append("    public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("    }\n");
        }
        Path out = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, java.append("}\n").toString());
    }

    /**
     * Picks the longest array name that prefixes name plus '_'. With arrays Foo and Foo_Bar, the
     * field Foo_Bar_baz belongs to Foo_Bar as child baz, not to Foo.
     */
    static String longestParent(List<String> styleables, String name) {
        String best = null;
        for (String s : styleables) {
            if (name.startsWith(s + "_") && (best == null || s.length() > best.length())) {
                best = s;
            }
        }
        return best;
    }

    // ---------------------------------------------------------------- files

    static String hex(int v) {
        // Always eight hex digits; negative ints print as their two's-complement bits, for example
        // -1 gives 0xffffffff.
        return String.format("0x%08x", v);
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source still yields an empty target directory, so the -S path passed to aapt
        // exists.
        if (!Files.isDirectory(from)) {
            Files.createDirectories(to);
            return;
        }
        // Files.walk visits a directory before its contents, so each target directory is created
        // before its files are copied.
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(t);
                } else {
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each directory is empty by
            // the time it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(f);
            }
        }
    }
}
