package poo.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Clase que almacena métodos para leer varios tipos de datos. Si la entrada
 * no es la indicada, pide hasta 3 veces que se vuelva a introducir, tras lo
 * cual, aborta.
 */
public abstract class IO {
    /**
     * A single shared reader is kept so that input already buffered from System.in is not lost
     * between calls.
     */
    private static BufferedReader br = new BufferedReader(
        new InputStreamReader(System.in));
    // Numero de veces que se intentará convertir una entrada en un tipo de
    // datos
    static final int numeroDeIntentos = 3;

    /** Lectura de cadenas de texto. */
    public static String readLine() {
        int i = 0;
        // After three IOExceptions in a row the program ends instead of returning.
        while (i < numeroDeIntentos) {
            try {
                return br.readLine();
            } catch (IOException ex) {
                mensajeDeError(ex);
            }
            i++;
        }
        abortar();
        return null;
    }

    /** Lectura de números. */
    public static double readNumber() {
        int i = 0;
        while (i < numeroDeIntentos) {
            try {
                // Each failed parse consumes a whole new line, and readLine has its own three
                // attempts for I/O errors. At end of input the null line fails as "null".
                return Double.parseDouble(String.valueOf(readLine()));
            } catch (NumberFormatException ex) {
                mensajeDeError(ex);
            }
            i++;
        }
        abortar();
        return 0;
    }

    /** Lectura de caracteres. */
    public static char readChar() {
        for (int i = 0; i < numeroDeIntentos; i++) {
            String cadena = readLine();
            // Only a line of exactly one character is accepted, so an empty line also counts as a
            // failed attempt, as does the end of input (null).
            if (cadena != null && cadena.length() == 1) {
                return cadena.charAt(0);
            }
            else {
                mensajeDeError("La entrada contiene más de un caracter");
            }
        }
        abortar();
        return '\0';
    }
    /** Lectura de booleanos. */
    public static boolean readBoolean() {
        for (int i = 0; i < numeroDeIntentos; i++) {
            // Upper-casing makes the match case-insensitive, so "true" or "Cierto" are accepted.
            // At end of input the null line is read as "null" and rejected.
            String cadena = String.valueOf(readLine()).toUpperCase(Locale.ROOT);
            if (cadena.equals("TRUE") || cadena.equals("CIERTO")) {
                return true;
            } else if (cadena.equals("FALSE") || cadena.equals("FALSO")) {
                return false;
            } else {
                mensajeDeError("Entrada incorrecta. Las entradas permitidas son: "
                        + "TRUE, CIERTO, FALSE y FALSO.");
            }
        }
        abortar();
        return false;
    }
    /**
     * Imprime un mensaje de error de entrada.
     * @param ex La excepción lanzada por la entrada.
     */
    private static void mensajeDeError(Exception ex) {
        // A null exception message ends up printed as "null".
        mensajeDeError(ex.getLocalizedMessage());
    }
    /**
     * Imprime un mensaje de error de entrada.
     * @param razon La razón de la no entrada de datos de conforme al tipo.
     */
    private static void mensajeDeError(String razon) {
        System.err.println("No se ha conseguido leer la entrada debido a: " + razon + ".");
    }
    /**
     * Imprime un mensaje de errores máximos permitidos excedidos y aborta.
     */
    private static void abortar() {
        System.err.println("Se ha abortado la ejecución del programa debido a"
            + " que se ha llegado al número máximo de errores ("
            + numeroDeIntentos + ") admitidos.");
        // System.exit never returns, so the return statements after abortar() are only there to
        // satisfy the compiler.
        System.exit(-1);
    }
    
}
