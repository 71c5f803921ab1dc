/*
 * Empty interface that only extends WriterBase and adds no members of its own.
 */
package fieldmodel;

public abstract interface FieldWriterBase extends WriterBase
{
}
