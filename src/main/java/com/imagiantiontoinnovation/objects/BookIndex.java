package com.imagiantiontoinnovation.objects;

/** One chapter of the book: its id and its name, as MainAdapter lists it. */
public class BookIndex {
	private String id_index;
	private String book_chapter_name;

	public BookIndex(String id_index, String book_chapter_name) {
		this.id_index = id_index;
		this.book_chapter_name = book_chapter_name;
	}

	public String getId_index() {
		return id_index;
	}

	public String getBook_chapter_name() {
		return book_chapter_name;
	}

	@Override
	public String toString() {
		return book_chapter_name;
	}
}
