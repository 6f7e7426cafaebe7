import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper run by the pom (maven-antrun) before aapt: unpacks every AAR and APKLIB that
 * copy-dependencies placed in a folder, copies the classes of each AAR's classes.jar and libs/*.jar
 * into the class output folder, and writes a properties file for aapt with the library resource
 * folders ("aar.res.args": -S <dir> ...) and their packages ("aar.packages": a:b:c).
 *
 * Usage: java tools/UnpackAars.java <aar folder> <unpack folder> <classes folder> <properties file>
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), unpack = Paths.get(args[1]), classes = Paths.get(args[2]);
        Files.createDirectories(classes);
        StringBuilder res = new StringBuilder();
        Set<String> packages = new TreeSet<>();
        File[] files = aars.toFile().listFiles();
        // listFiles gives no fixed order, so sorting by name keeps the -S order and the class
        // overwrite order the same on every run.
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            boolean apklib = name.endsWith(".apklib");
            if (!apklib && !name.endsWith(".aar")) continue;
            // The unpack folder is the file name without its extension, for example lib-1.0.aar
            // goes to <unpack>/lib-1.0.
            Path dir = unpack.resolve(name.substring(0, name.lastIndexOf('.')));
            unzip(file.toPath(), dir);
            // APKLIBs are unzipped only for their resources; none of their jars are copied.
            if (!apklib) {
                copyClasses(dir.resolve("classes.jar"), classes);
                File[] libs = dir.resolve("libs").toFile().listFiles();
                // listFiles gives null when the AAR has no libs folder, and the check skips that
                // case.
                if (libs != null) for (File lib : libs) if (lib.getName().endsWith(".jar")) copyClasses(lib.toPath(), classes);
            }
            File resDir = dir.resolve("res").toFile();
            String[] children = resDir.list();
            // A missing or empty res folder adds no -S argument and its manifest is not read, so
            // that library appears in neither property.
            if (children != null && children.length > 0) {
                res.append(" -S ").append(resDir.getAbsolutePath());
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                if (pkg != null) packages.add(pkg);
            }
        }
        Properties props = new Properties();
        // trim drops the leading space that each appended -S brings.
        props.setProperty("aar.res.args", res.toString().trim());
        props.setProperty("aar.packages", String.join(":", packages));
        Path out = Paths.get(args[3]);
        Files.createDirectories(out.getParent());
        try (OutputStream os = Files.newOutputStream(out)) {
            props.store(os, "written by tools/UnpackAars.java");
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the raw manifest text, with spaces allowed around the
        // equals sign.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // The name is normalized before the startsWith check, so an entry such as ../x
                // that resolves outside dir is skipped.
                Path target = dir.resolve(e.getName()).normalize();
                if (!target.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                // Archives need not list a folder before its files, so each file creates its own
                // parent.
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyClasses(Path jar, Path classes) throws IOException {
        if (!Files.exists(jar)) return;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // META-INF entries are not copied, so the manifests and signature files of
                // different jars do not overwrite one another in the class folder.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path target = classes.resolve(e.getName()).normalize();
                if (!target.startsWith(classes)) continue;
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
