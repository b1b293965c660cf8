/*
 * Tests IO by running each case in a child JVM, since IO reads System.in when loaded and ends with
 * System.exit. This class's own main is the child's entry point: it calls the named IO methods in
 * order and prints each result on its own line. ejecutar starts that child with the same Java home
 * and class path, writes the whole input, and collects output, error text and exit code for the
 * checks.
 */
package poo.io;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Pruebas de IO. Cada caso se ejecuta en una JVM hija, porque IO lee de System.in al cargarse y
 * aborta con System.exit.
 */
class IOTest {
    /**
     * Prefix of each read error message; errores counts how often it appears in the error stream.
     */
    private static final String ERROR = "No se ha conseguido leer la entrada debido a: ";

    /** JVM hija: llama a cada método de IO nombrado y muestra lo que devuelve. */
    public static void main(String[] metodos) throws Exception {
        for (String metodo : metodos) {
            // invoke with a null receiver only works for static methods, and getMethod with no
            // parameter types finds only a public no-argument method.
            System.out.println(IO.class.getMethod(metodo).invoke(null));
        }
    }

    /** Salida estándar, salida de error y código de salida de una ejecución. */
    record Ejecucion(String salida, String error, int codigo) {
        int errores() {
            // The -1 limit keeps trailing empty pieces, so a message at the very end still counts:
            // two messages split the text into three pieces, giving 2.
            return error.split(ERROR, -1).length - 1;
        }
    }

    static Ejecucion ejecutar(String entrada, String... metodos) throws Exception {
        List<String> orden = new ArrayList<>(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                IOTest.class.getName()));
        orden.addAll(List.of(metodos));
        Process proceso = new ProcessBuilder(orden).start();
        // Closing the stream signals end of input, so a child that asks for more lines than were
        // written sees the input end.
        try (OutputStream teclado = proceso.getOutputStream()) {
            teclado.write(entrada.getBytes(UTF_8));
        }
        String salida = new String(proceso.getInputStream().readAllBytes(), UTF_8);
        String error = new String(proceso.getErrorStream().readAllBytes(), UTF_8);
        return new Ejecucion(salida, error, proceso.waitFor());
    }

    @Test
    void readLineLeeLineasSeguidasDelMismoLector() throws Exception {
        Ejecucion e = ejecutar("hola mundo\nadiós\n", "readLine", "readLine");
        assertEquals("hola mundo\nadiós\n", e.salida());
        assertEquals(0, e.codigo());
    }

    @Test
    void readNumberVuelveALeerTrasUnaEntradaIncorrecta() throws Exception {
        Ejecucion e = ejecutar("dos\n2.5\n", "readNumber");
        assertEquals("2.5\n", e.salida());
        assertEquals(1, e.errores());
        assertEquals(0, e.codigo());
    }

    @Test
    void readCharSoloAceptaUnCaracter() throws Exception {
        Ejecucion e = ejecutar("ab\n\nz\n", "readChar");
        assertEquals("z\n", e.salida());
        assertEquals(2, e.errores());
    }

    @Test
    void readBooleanAceptaLosCuatroValoresSinDistinguirMayusculas() throws Exception {
        Ejecucion e = ejecutar("nunca\ncierto\nFalse\ntrue\nfalso\n",
                "readBoolean", "readBoolean", "readBoolean", "readBoolean");
        assertEquals("true\nfalse\ntrue\nfalse\n", e.salida());
        assertEquals(1, e.errores());
        assertTrue(e.error().contains("TRUE, CIERTO, FALSE y FALSO"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"readNumber", "readChar", "readBoolean"})
    void abortaTrasTresEntradasIncorrectas(String metodo) throws Exception {
        // The valid 1 comes after the third bad line, so the test expects the abort to happen
        // before it is read.
        Ejecucion e = ejecutar("ab\ncd\nef\n1\n", metodo);
        assertEquals("", e.salida());
        assertEquals(3, e.errores());
        assertTrue(e.error().contains("Se ha abortado la ejecución del programa"));
        assertEquals(255, e.codigo());
        // With one bad line and then end of input, three messages are still expected, so reaching
        // the end of input counts as further failed reads.
        Ejecucion fin = ejecutar("ab\n", metodo);
        assertEquals(3, fin.errores(), fin.error());
        assertEquals(255, fin.codigo());
    }
}
