package app.tables;

public abstract class StringTransform3 {
   public abstract String transform(String input, char key);
}
