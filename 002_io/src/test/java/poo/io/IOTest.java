/*
 * Tests IO's own main program by running it in a child JVM with the same Java home and class path,
 * writing the whole input to its standard input and then closing it. The cases check the printed
 * values, the number of read errors and the exit code: 0 when every read succeeds, 255 when the
 * program aborts.
 */
package poo.io;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Pruebas del programa IO.main, ejecutado en una JVM hija con la entrada escrita en System.in.
 */
class IOTest {
    /** Salida estándar, salida de error y código de salida de una ejecución. */
    record Ejecucion(String salida, String error, int codigo) {}

    static Ejecucion ejecutar(String entrada) throws Exception {
        Process proceso = new ProcessBuilder(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                IO.class.getName()).start();
        try (OutputStream teclado = proceso.getOutputStream()) {
            teclado.write(entrada.getBytes(UTF_8));
        }
        // Standard output is read to its end before the error stream, and waitFor then supplies
        // the exit code.
        String salida = new String(proceso.getInputStream().readAllBytes(), UTF_8);
        String error = new String(proceso.getErrorStream().readAllBytes(), UTF_8);
        return new Ejecucion(salida, error, proceso.waitFor());
    }

    @Test
    void mainLeeUnValorDeCadaTipoTrasUnaEntradaIncorrecta() throws Exception {
        // Each read gets one bad line first: ab for the character, tres for the number and quizá
        // for the boolean, so three errors are expected.
        Ejecucion e = ejecutar("hola mundo\nab\nz\ntres\n3.5\nquizá\nfalso\n");
        assertTrue(e.salida().contains("Has teclado: hola mundo\n"));
        assertTrue(e.salida().contains("El carácter es: z\n"));
        assertTrue(e.salida().contains("El número es: 3.5\n"));
        assertTrue(e.salida().contains("El valor es: false\n"));
        assertEquals(3, e.error().split("No se ha conseguido leer la entrada").length - 1);
        assertEquals(0, e.codigo());
    }

    @Test
    void mainAbortaTrasTresCaracteresIncorrectos() throws Exception {
        // ab, cd and ef are three rejected characters, so the program ends before z is read.
        Ejecucion e = ejecutar("texto\nab\ncd\nef\nz\n");
        assertTrue(e.salida().contains("Has teclado: texto\n"));
        assertFalse(e.salida().contains("El carácter es"));
        assertTrue(e.error().contains("Se ha abortado la ejecución del programa"));
        assertEquals(255, e.codigo());
    }

    @ParameterizedTest
    @ValueSource(strings = {"texto\n", "texto\nz\n", "texto\nz\n1\n"})
    void mainAbortaSiSeAcabaLaEntrada(String entrada) throws Exception {
        Ejecucion e = ejecutar(entrada);
        assertTrue(e.error().contains("Se ha abortado la ejecución del programa"), e.error());
        assertEquals(255, e.codigo());
    }
}
