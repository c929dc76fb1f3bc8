package javaapplication6.mparser;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

public class JTextAreaHighlight extends JTextArea {

    private Highlighter highlighter = new DefaultHighlighter();

    public JTextAreaHighlight() {
        super();
        setHighlighter(highlighter);
    }

    public void eraseHighlight() {
        highlighter.removeAllHighlights();
    }

    /**
     * Highlights only the first occurrence. If chaine is absent, indexOf gives -1 and addHighlight
     * throws BadLocationException; that exception is printed and no highlight is added.
     */
    public void highlight(Color couleur, String chaine) {
        String text = getText();
        int debut = text.indexOf(chaine);
        int fin = debut + chaine.length();
        Highlighter.HighlightPainter painter =
                new DefaultHighlighter.DefaultHighlightPainter(couleur);
        try {
            highlighter.addHighlight(debut, fin, painter);
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds chaine while ignoring differences in whitespace, then highlights the text actually
     * matched; nothing is highlighted when it is not found.
     */
    public void highlightEspaces(Color couleur, String chaine) {
        String texte = getText();
        String expReg = toExpReg(chaine);
        String chaineAChercher = chaineCherchee(texte, expReg);
        if (chaineAChercher != null)
            highlight(couleur, chaineAChercher);
    }

    //on donne une chaineChercher avec espaces et on obtient son
    //equivalent sous forme d'expression regulaire
    public static String toExpReg(String chaineChercher) {
        String resul = "";
        String[] tab = chaineChercher.split("[\\s]");
        for (int i = 0; i < tab.length - 1; i++) {
            String temp = "";
            for (int j = 0; j < tab[i].length(); j++) {
                temp += "\\Q" + tab[i].charAt(j) + "\\E" + "[\\s]*";
            }
            resul += temp;
        }
        String temp = "";
        for (int j = 0; j < tab[tab.length - 1].length(); j++) {
            temp += "\\Q" + tab[tab.length - 1].charAt(j) + "\\E" + "[\\s]*";
        }
        resul += temp;
        return resul;
    }

    //on donne une chaineChercher sous forme d'expression regulaire
    //et on obtient la chaine correspondante dans l'entree
    public static String chaineCherchee(String entree, String expReg) {
        Pattern pat = Pattern.compile(expReg);
        Matcher m = pat.matcher(entree);
        if (m.find()) {
            return entree.substring(m.start(), m.end());
        } else {
            // No match: null, which the caller does not highlight.
            return null;
        }
    }
}
