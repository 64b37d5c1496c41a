import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

/**
 * What the Android build's Jetifier does for a library written against the old support library:
 * rewrites the support classes it names (and their names in string constants) to their androidx
 * counterparts. ARouter 1.5.2 (api and annotation processor) needs it.
 * Usage: java -cp asm.jar:asm-commons.jar Jetify.java DIR | IN.jar OUT.jar
 */
public class Jetify {
    static final Map<String, String> MAP = new HashMap<>();
    static {
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        MAP.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        MAP.put("android/support/annotation/NonNull", "androidx/annotation/NonNull");
        MAP.put("android/support/annotation/Nullable", "androidx/annotation/Nullable");
        MAP.put("android/support/annotation/RequiresApi", "androidx/annotation/RequiresApi");
    }

    static final SimpleRemapper REMAPPER = new SimpleRemapper(MAP) {
        @Override
        public Object mapValue(Object value) {
            if (value instanceof String) {
                String mapped = MAP.get(((String) value).replace('.', '/'));
                if (mapped != null) return mapped.replace('/', '.');
            }
            return super.mapValue(value);
        }
    };

    static byte[] jetify(byte[] in) {
        ClassReader reader = new ClassReader(in);
        ClassWriter writer = new ClassWriter(0);
        reader.accept(new ClassRemapper(writer, REMAPPER), 0);
        return writer.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 1) {
            List<Path> classes;
            try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
                classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) Files.write(p, jetify(Files.readAllBytes(p)));
            return;
        }
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Paths.get(args[0])));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(Paths.get(args[1])))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(e.getName().endsWith(".class") ? jetify(data) : data);
                out.closeEntry();
            }
        }
    }
}
