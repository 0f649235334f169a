/*
 * Fixture that is not valid Java: the field initializer is missing.
 */
package bad;

public class Broken {
    int x = ;
}
