package javaapplication6.mparser;

import java.io.File;

/**
 * Deletes a file, or empties a folder and keeps it, so that the callers can write into it again.
 */
public class DeleteFile {

    /**
     * Does nothing; callers call suppr themselves.
     */
    public DeleteFile() {
    }

    public DeleteFile(File file) {
        suppr(file);
    }

    public void suppr(File file) {
        File[] content = file.listFiles();
        // listFiles gives null for something that is not a readable folder, so that is deleted. A
        // folder itself is only emptied.
        if (content == null) {
            file.delete();
            return;
        }
        for (File f : content) {
            suppr(f);
            // The recursive call only empties a subfolder, so it is deleted here once it is empty.
            f.delete();
        }
    }
}
