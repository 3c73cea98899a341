// Stands in for Material's DropdownMenuEndIconDelegate (obfuscated m8.j; package-private in Material):
// the dropdown toggle DispatchClickListener kind 4 calls.
package m8;

public class j {
    public void t() {
    }
}
