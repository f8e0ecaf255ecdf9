/*
 * Stand-in for the Paper storage library (io.paperdb), which no registry reachable here serves:
 * Paper.init, Paper.book(), Book.read and Book.write, keeping each value as a serialized file under
 * the app's files dir.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Paper {

    private static File dir;

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "io.paperdb");
        dir.mkdirs();
    }

    public static Book book() {
        if (dir == null) throw new IllegalStateException("Paper.init is not called");
        return new Book(dir);
    }

    public static class Book {
        private final File dir;

        Book(File dir) {
            this.dir = dir;
        }

        /** The value written under key, or null when there is none. */
        @SuppressWarnings("unchecked")
        public <T> T read(String key) {
            File file = new File(dir, key + ".pt");
            if (!file.isFile()) return null;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (T) in.readObject();
            } catch (Exception e) {
                throw new RuntimeException("Can't read " + key, e);
            }
        }

        public <T> Book write(String key, T value) {
            dir.mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key + ".pt")))) {
                out.writeObject(value);
            } catch (Exception e) {
                throw new RuntimeException("Can't write " + key, e);
            }
            return this;
        }
    }
}
