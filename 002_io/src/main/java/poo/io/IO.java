package poo.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Clase con métodos para leer datos desde la entrada estándar.
 *
 */
public abstract class IO {

    /**
     * One reader is shared by every method, so text it has already buffered from System.in is not
     * lost between calls.
     */
    private static BufferedReader br
            = new BufferedReader(new InputStreamReader(System.in));

    /**
     * Each read method allows this many failed attempts in a row, then aborts the program.
     */
    static final int numeroDeIntentos = 3;
    
    /**
     * Método para leer cualquier línea de entrada.
     *
     * @return Cadena de caracteres.
     */
    public static String readLine() {
        int i = 0;
        while (i < numeroDeIntentos) {
            try {
                return br.readLine();
            } catch (IOException ex) {
                mensajeDeError(ex);
            }
            i++;
        }
        abortar();
        // abortar ends the process through System.exit, so this return only satisfies the compiler
        // and is never reached.
        return null;
    }

    /**
     * Método para leer números.
     *
     * @return Número.
     */
    public static double readNumber() {
        int i = 0;
        while (i < numeroDeIntentos) {
            try {
                // Each attempt reads a new line. Parse errors are counted here, separately from
                // the I/O retries inside readLine. At end of input the null line fails as "null".
                return Double.parseDouble(String.valueOf(readLine()));
            } catch (NumberFormatException ex) {
                mensajeDeError(ex);
            }
            i++;
        }
        abortar();
        return 0;
    }

    /**
     * Método para leer caracteres.
     *
     * @return El caracter.
     */
    public static char readChar() {
        for (int i = 0; i < numeroDeIntentos; i++) {
            String cadena = readLine();
            // An empty line or the end of input (null) is also rejected here and counts as a
            // failed attempt.
            if (cadena != null && cadena.length() == 1) {
                return cadena.charAt(0);
            } else {
                mensajeDeError("La entrada contiene más de un caracter");
            }
        }
        abortar();
        return Character.MIN_VALUE;
    }

    /**
     * Método para leer valores lógicos.
     *
     * @return Valor lógico.
     */
    public static boolean readBoolean() {
        for (int i = 0; i < numeroDeIntentos; i++) {
            // Matching is case-insensitive, so "cierto" and "False" are both accepted. At end of
            // input the null line is read as "null" and rejected.
            String cadena = String.valueOf(readLine()).toUpperCase(Locale.ROOT);
            if (cadena.equals("TRUE") || cadena.equals("CIERTO")) {
                return true;
            }
            if (cadena.equals("FALSE") || cadena.equals("FALSO")) {
                return false;
            }
            mensajeDeError("Entrada incorrecta. Las entradas permitidas son: "
                    + "TRUE, CIERTO, FALSE y FALSO.");
        }
        abortar();
        return false;
    }

    /**
     * Muestra un mensaje de error.
     *
     * @param ex Descripción del error.
     */
    private static void mensajeDeError(Exception ex) {
        mensajeDeError(ex.getLocalizedMessage());
    }

    /**
     * Muestra un mensaje de error.
     *
     * @param razon Descripción del error.
     */
    private static void mensajeDeError(String razon) {
        System.err.println("No se ha conseguido leer la entrada "
                + "debido a: " + razon + ".");
    }

    /**
     * Muestra un mensaje y aborta la ejecución del programa.
     */
    private static void abortar() {
        System.err.println("Se ha abortado la ejecución del programa "
                + "debido a que se ha llegado al número máximo "
                + "de errores (" + numeroDeIntentos + ") admitidos.");
        // This never returns to the caller.
        System.exit(-1);
    }
    
    /**
     * Reads one value of each kind, in this order, from the same input.
     */
    public static void main(String[] args) {
        System.out.println("Introduce una linea de texto:");
        System.out.println("Has teclado: " + readLine());
        System.out.println("Introduce un caracter:");
        System.out.println("El carácter es: " + readChar());
        System.out.println("Introduce un número:");
        System.out.println("El número es: " + readNumber());
        System.out.println("Introduce un valor lógico:");
        System.out.println("El valor es: " + readBoolean());
    }
}
