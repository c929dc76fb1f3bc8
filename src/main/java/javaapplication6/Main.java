package javaapplication6;

import java.io.File;

import javaapplication6.mparser.DeleteFile;
import javaapplication6.mparser.Tool;

import javax.swing.UIManager;

public class Main {
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        
        System.out.println("Main Affichage Lance");
        System.out.println(Tool.now());

        //On supprime les fichiers eventuellement crees lors d'une execution
        //precedente
        DeleteFile temp = new DeleteFile();
        // Directories from an earlier run are removed before the frame opens. The paths are
        // relative to the working directory.
        File file = new File("../TEMP");
        temp.suppr(file);

        file = new File("../forallOPL");
        temp.suppr(file);

        // If the Windows look and feel is unavailable, the exception is ignored and the default
        // look stays.
        try{
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }catch(Exception e){}

        principalFrame launch = new principalFrame();
        launch.setVisible(true);

    }
    
}
