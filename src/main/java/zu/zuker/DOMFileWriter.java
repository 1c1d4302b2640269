package zu.zuker;

import org.apache.xerces.dom.DOMImplementationImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMFileWriter {
	private Element doc;
	private Document app;	
	private DOMImplementation impl = DOMImplementationImpl.getDOMImplementation();
	private File output;

	/**
	 * Generates a DOMFileWriter. It is allways possible to append a node to the declared file. The
	 * file is allways written corresponding to the DOMTree
	 * 
	 * @param file
	 **/
	public DOMFileWriter(File file) {
		// The root is an svg element that declares the xlink prefix, so appended nodes can use
		// xlink attributes.
		DocumentType docType = impl.createDocumentType("svg", "-//W3C//DTD SVG 1.1//EN","http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd");  
		app = impl.createDocument("http://www.w3.org/2000/svg","svg", docType); 	
		doc = app.getDocumentElement();
		doc.setAttribute("xmlns:xlink","http://www.w3.org/1999/xlink");
		doc.setAttribute("xmlns","http://www.w3.org/2000/svg");
		this.output=file;

	}

	/**
	 * Writes the DOMTree to the declared file.
	 * 
	 * @throws IOException 
	 **/
	public void write() throws IOException {
		// Each call overwrites the whole file from the current tree. Output is indented UTF-8
		// without an XML declaration.
		try (OutputStream writer = new FileOutputStream(output)) {
			OutputFormat of = new OutputFormat(app,"utf-8",true);
			of.setOmitXMLDeclaration(true);
			XMLSerializer out = new XMLSerializer(writer, of);		  
			out.serialize(doc);
			writer.flush();
		}
	}          

	/**
	 * Returns the node, to which it is possible to append new objects.
	 * 
	 * @return {@link Node}
	 **/
	public Node getAppendNode() {
		// Nodes appended here appear in the file on the next write().
		return doc;
	}	
}
