package e.i.c;

/** The ad framework's debug flag. */
public class e_2 {
    public static boolean a = false;
}
