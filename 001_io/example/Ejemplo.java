import poo.io.IO;

/**
 * Ejemplo de uso de la biblioteca poo.io.IO: lee un dato de cada tipo y lo muestra.
 */
public class Ejemplo {
    /**
     * Reads in a fixed order (line, number, character, yes/no), so the typed input must follow
     * that order.
     */
    public static void main(String[] args) {
        System.out.println("Introduce tu nombre:");
        String nombre = IO.readLine();
        System.out.println("Introduce tu edad:");
        // Age is kept as a double, so 30 prints as 30.0.
        double edad = IO.readNumber();
        System.out.println("Introduce la inicial de tu apellido:");
        char inicial = IO.readChar();
        System.out.println("¿Te gusta programar? (cierto/falso):");
        boolean programar = IO.readBoolean();
        System.out.println("Hola, " + nombre + " " + inicial + ". Tienes " + edad
                + " años. Te gusta programar: " + programar);
    }
}
